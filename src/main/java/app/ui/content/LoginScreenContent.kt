package app.ui.content

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.auth.AccountScreenItem
import app.auth.AuthButtonLambdas
import app.auth.AuthenticationUiState
import app.auth.LoginContent
import app.share.screens.composeWith
import com.belvotra.control.authentication.LoginActivity

/** The login screen: the top bar (LoginContent kind 1), the form's head and the account form, and the snackbars. */
class LoginScreenContent(
    private val activity: LoginActivity,
    private val snackbarHostState: SnackbarHostState,
    private val uiState: State<AuthenticationUiState>,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The changed passed to invoke shadows the constructor's changed, so only the argument reaches
     * composeWith.
     */
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer, changed) {
        Scaffold(
            topBar = { LoginContent(activity, 1)(currentComposer, 0) },
            snackbarHost = { SnackbarHost(snackbarHostState) },
        ) { padding ->
            LazyColumn(Modifier.fillMaxSize().padding(padding), horizontalAlignment = Alignment.CenterHorizontally) {
                // Item order is screen order, so the form's head appears above the account form.
                item(content = AuthButtonLambdas.formItem)
                // uiState.value is read inside the item, so this item recomposes when the state
                // changes.
                item { AccountScreenItem(uiState.value, 0, activity.viewModel)(this, currentComposer, 0) }
            }
        }
    }
}
