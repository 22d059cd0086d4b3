package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvotra.control.R

/** Fixed contents of the crop screen's bar. */
object CropComposables {
    /**
     * Held as object fields so each lambda is created once and the same instance is reused on
     * every recomposition.
     */
    val closeIcon: @Composable () -> Unit = { Icon(Icons.Rounded.Close, "Close") }
    val title: @Composable () -> Unit = { Text(stringResource(R.string.crop_title)) }
    val cropButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.crop_action)) }
}
