package login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.compose.lambda.DomaLoginContentLambda
import app.compose.lambda.DomaUiState
import app.compose.lambda.LoginViewModel
import app.compose.lambda.NavigationContent
import app.compose.lambda.TextButtonContent
import app.share.screens.composeWith
import com.belvotra.control.share.doma.DomaLoginActivity

/** The DOMA login screen: the themed scaffold of [DomaLoginContentLambda] over the form's state. */
@Composable
fun DomaLoginScreen(viewModel: LoginViewModel, activity: DomaLoginActivity) {
    // Variant 1 of DomaLoginContentLambda is this screen's content.
    DomaLoginContentLambda(activity, 1)(currentComposer, 0)
}

/** The account fields, the link to the DOMA page and a refused login's message. */
@Suppress("UNCHECKED_CAST")
fun LoginForm(
    modifier: Modifier,
    state: DomaUiState,
    onUsernameChange: Function1<*, *>,
    onUrlChange: Function1<*, *>,
    onPasswordChange: Function1<*, *>,
    onInfoClick: Function0<*>,
    composer: Composer,
    changed: Int,
) = composeWith(composer, changed) {
    // The form scrolls, so its lower fields and the error stay reachable when the keyboard covers
    // part of the screen.
    Column(modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
        (NavigationContent.fourthVariant as @Composable () -> Unit)()
        // The callback casts are unchecked. A callback that does not take a String fails only when
        // it is called, with a ClassCastException.
        OutlinedTextField(
            state.username, onUsernameChange as (String) -> Unit, Modifier.fillMaxWidth(),
            label = NavigationContent.sixthVariant as @Composable () -> Unit, singleLine = true,
        )
        // The password is shown as dots, and the password keyboard type asks the keyboard not to
        // offer suggestions.
        OutlinedTextField(
            state.password, onPasswordChange as (String) -> Unit, Modifier.fillMaxWidth(),
            label = NavigationContent.fifthVariant as @Composable () -> Unit, singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        )
        // The Uri keyboard type offers keys such as "/" and "." for typing the address.
        OutlinedTextField(
            state.wsUrl, onUrlChange as (String) -> Unit, Modifier.fillMaxWidth(),
            label = NavigationContent.thirdVariant as @Composable () -> Unit, singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
        )
        TextButton(onClick = onInfoClick as () -> Unit, content = TextButtonContent.thirdVariant as @Composable RowScope.() -> Unit)
        // With no error nothing is shown. message() gives a string resource id.
        state.error?.let { Text(stringResource(it.message()), color = MaterialTheme.colorScheme.error) }
    }
}
