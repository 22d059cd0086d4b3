package app.compose.lambda

import androidx.lifecycle.ViewModel
import app.database.RunSyncer
import app.prefs.UserPreferences
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** The DOMA login form's state, under the name its composables use. */
typealias LoginUiState = DomaUiState

/** The DOMA login: the form's fields, the check against the server, and the stored account. */
class LoginViewModel(val syncer: RunSyncer, val userPreferences: UserPreferences) : ViewModel() {

    /**
     * LoginRunner reads the entered fields from this state and writes the progress, the error and
     * the result back to it.
     */
    val state = MutableStateFlow(DomaUiState())

    /** The context the login runs in: a failure ends the progress and shows the network error. */
    val scope = CoroutineExceptionHandler { _, _ -> state.update { it.copy(inProgress = false, error = ShareError.GENERIC) } }
}

/**
 * Checks the entered account: the login is accepted by DOMA and its categories can be read; then
 * the account is stored.
 */
class LoginRunner(private val viewModel: LoginViewModel, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.state
        // The previous error is cleared before the new attempt, so an old failure does not stay on
        // screen during it.
        state.update { it.copy(inProgress = true, error = null) }
        val form = state.value
        // A null URL skips both server calls and ends with the LOGIN error below.
        val url = form.buildValidUrl()
        val login = url?.let { viewModel.syncer.api.loginDoma(form.username, form.password, it) }
        // Both conditions are needed: a successful HTTP response and a body whose success field is
        // exactly the string "true".
        val categories = if (login?.isSuccessful == true && login.body()?.response?.success == "true") {
            viewModel.syncer.api.getDomaCategories(form.username, form.password, url).body()?.response?.categories
        } else {
            null
        }
        if (categories == null) {
            state.update { it.copy(inProgress = false, error = ShareError.LOGIN) }
            return
        }
        // The account is written only after the categories were read, so a failed check never
        // replaces the stored login.
        viewModel.userPreferences.domaUser = form.username
        viewModel.userPreferences.domaPassword = form.password
        viewModel.userPreferences.domaKey = url
        state.update { it.copy(inProgress = false, categories = categories, loginSuccess = true) }
    }
}
