package views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.compose.lambda.LiteralMatcher
import app.compose.lambda.TextButtonContent
import app.share.screens.composeWith
import com.belvotra.control.R

/** Tells that DOMA accepted the login, and as whom; [onDismiss] closes it. */
@Suppress("UNCHECKED_CAST")
fun MessageDialog(message: String, onDismiss: Function0<*>, composer: Composer, changed: Int) = composeWith(composer, changed) {
    // Tapping outside and the OK button both call onDismiss. The unchecked cast drops whatever
    // onDismiss returns.
    AlertDialog(
        onDismissRequest = onDismiss as () -> Unit,
        confirmButton = { TextButton(onClick = onDismiss, content = TextButtonContent.secondVariant as @Composable RowScope.() -> Unit) },
        title = { Text(stringResource(R.string.doma_login_success)) },
        text = LiteralMatcher(message, 0) as @Composable () -> Unit,
    )
}
