package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvotra.control.R

/** Fixed contents of the services screen's bar and of the settings' two-button rows. */
object ComposableSingletons {
    val backIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
    val title: @Composable () -> Unit = { Text(stringResource(R.string.settings_services)) }
    /**
     * The buttons use the platform's own ok and cancel strings, so they follow the system
     * language.
     */
    val firstButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.ok)) }
    val secondButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.cancel)) }
}
