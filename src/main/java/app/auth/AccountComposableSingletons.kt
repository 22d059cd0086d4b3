package app.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvotra.control.R

// Button labels of the account form (AccountScreenItem kind 0).
object AccountComposableSingletons {
    /**
     * Each label is one lambda held by the object, so every form reuses the same instance instead
     * of creating a new one on recomposition.
     */
    val signUpOptionContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.button_create_account)) }
    val signInOptionContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.button_sign_in)) }
    val signUpSubmitContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.button_sign_up)) }
    val signUpAlternateContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.button_cancel)) }
    val signInSubmitContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.button_sign_in)) }
    val signInAlternateContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.button_cancel)) }
    val passcodeSubmitContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.button_continue)) }
    val passcodeAlternateContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.button_cancel)) }
    /**
     * This shows the same button_sign_in text as signInOptionContent and signInSubmitContent, and
     * the three cancel labels share button_cancel.
     */
    val messageActionContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.button_sign_in)) }

    /** The confirm button of an error dialog (DialogContentLambda kind 0). */
    val a: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.dialog_ok)) }
}
