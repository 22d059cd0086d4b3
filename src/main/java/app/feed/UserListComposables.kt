package app.feed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** Fixed contents of the user list screen's buttons. */
object UserListComposables {
    val navigationIconContent: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
    /**
     * Uses the platform's OK string, so the label follows the system language without an app
     * resource.
     */
    val buttonContent: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.ok)) }
}
