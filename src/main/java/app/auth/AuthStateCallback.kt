/*
 * Routes a one-argument callback into AuthViewModel, with the action picked by the case index
 * given at construction. restoreSession hands case 0 to fetchCustomerInfo, and that case takes a
 * Boolean. The other cases pass a String or Boolean to the view model's passcode, username or
 * birth-year setter.
 */
package app.auth

import app.analytics.AuthState
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AuthStateCallback(private val owner: AuthViewModel?, private val caseIndex: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        // The argument is cast to the type its case expects, so a wrong type throws
        // ClassCastException. Cases 2 and 4, 3 and 5, and 1 and else each do the same thing.
        when (caseIndex) {
            0 -> {
                val wasPro = arg as Boolean
                // Unlike the other cases, a null owner throws here instead of being skipped.
                val viewModel = this.owner!!
                if (wasPro) {
                    // Cloud sync is switched on once, the first time a pro user is seen
                    if (!viewModel.userPreferences.preferences().contains("PREF_CLOUD_SYNC")) {
                        viewModel.userPreferences.preferences().edit().putBoolean("PREF_CLOUD_SYNC", true).apply()
                        CoroutineScope(Dispatchers.IO).launch(viewModel.errorHandler) { RefreshUserRoutine(viewModel)() }
                    }
                }
                var stateValue: AuthenticationUiState
                // Retries until no other update landed between the read and the write, and status
                // becomes AUTHENTICATED whatever the Boolean was.
                do {
                    stateValue = viewModel.authState.value
                } while (!viewModel.authState.compareAndSet(stateValue, stateValue.copy(status = AuthState.AUTHENTICATED, inProgress = false)))
                // Setting value rather than posting it requires this callback to run on the main
                // thread.
                viewModel.userIdLiveData.value = viewModel.authState.value.currentUser?.userId
            }
            1 -> {
                val passcode = arg as String
                this.owner?.setPasscode(passcode)
            }
            2 -> {
                val username = arg as String
                this.owner?.setUsername(username)
            }
            3 -> {
                val confirmed = arg as Boolean
                this.owner?.setBirthYearConfirmed(confirmed)
            }
            4 -> {
                val username = arg as String
                this.owner?.setUsername(username)
            }
            5 -> {
                val confirmed = arg as Boolean
                this.owner?.setBirthYearConfirmed(confirmed)
            }
            else -> {
                val passcode = arg as String
                this.owner?.setPasscode(passcode)
            }
        }
    }
}
