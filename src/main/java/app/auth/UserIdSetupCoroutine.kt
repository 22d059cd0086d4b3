/*
 * Ends the current auth step by resetting the flow to NOT_AUTHENTICATED with no type, but first
 * creates and registers a new user id when that step was sign-up passcode entry.
 */
package app.auth

import com.revenuecat.purchases.Purchases
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.analytics.AuthState

class UserIdSetupCoroutine(val viewModel: AuthViewModel, continuation: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val owner = viewModel
        val status = owner.authState.value.status
        val uiState = owner.authState
        // Leaving the sign-up passcode step assigns a fresh user id
        if (status == AuthState.WAITING_FOR_PASSCODE && uiState.value.type == AuthFlowType.SIGNUP) {
            val settings = owner.userPreferences
            val userId = UUID.randomUUID().toString()
            // The id is saved to preferences, held in userId and logged in with RevenueCat
            // Purchases.
            settings.preferences().edit().putString("PREF_CONTROL_USER_ID", userId).apply()
            settings.userId = userId
            Purchases.sharedInstance.logIn(userId)
        }
        uiState.update { it.copy(status = AuthState.NOT_AUTHENTICATED, type = null) }
    }
}
