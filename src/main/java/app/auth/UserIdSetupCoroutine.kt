package app.auth

import P5.K_2
import com.revenuecat.purchases.Purchases
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.analytics.AuthState

class UserIdSetupCoroutine(val viewModel: AuthViewModel, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = UserIdSetupCoroutine(viewModel, completion as Continuation<Any?>)

    /**
     * The body never suspends, so the result is always Unit.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        val coroutine = create(p1, p2) as UserIdSetupCoroutine
        coroutine.invokeSuspend(Unit)
        return Unit
    }

    override fun invokeSuspend(result: Any?): Any? {
        K_2.F(result)
        val owner = viewModel
        val status = owner.mutableUiState.value.status
        val uiState = owner.mutableUiState
        // Leaving the sign-up passcode step assigns a fresh user id
        if (status == AuthState.WAITING_FOR_PASSCODE && uiState.value.type == AccountType.SIGNUP) {
            val settings = owner.settings
            // The same new id is written to preferences, kept in settings and used to log in to
            // Purchases, so all three match.
            val userId = UUID.randomUUID().toString()
            settings.preferences().edit().putString("PREF_CONTROL_USER_ID", userId).apply()
            settings.userId = userId
            Purchases.sharedInstance.logIn(userId)
        }
        // This runs on every path: the status returns to NOT_AUTHENTICATED and the type is
        // cleared, so the choice buttons show again.
        uiState.update { it.copy(status = AuthState.NOT_AUTHENTICATED, type = null) }
        return Unit
    }
}
