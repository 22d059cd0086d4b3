package app.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvotra.control.R

// Button label of an error dialog (DialogContentLambda kind 1).
object AuthComposableSingletons {
    /**
     * Same dialog_ok text as AccountComposableSingletons.a.
     */
    val p: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.dialog_ok)) }
}
