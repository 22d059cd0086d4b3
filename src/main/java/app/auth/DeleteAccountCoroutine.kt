package app.auth

import P5.K_2
import Pb.N_2
import com.amplifyframework.kotlin.core.Amplify
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class DeleteAccountCoroutine(val viewModel: AuthViewModel, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var spilledViewModel: AuthViewModel? = null
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = DeleteAccountCoroutine(viewModel, completion as Continuation<Any?>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? = (create(p1, p2) as DeleteAccountCoroutine).invokeSuspend(Unit)

    /**
     * This is a resumable state machine. Label 0 is the first entry, 1 resumes after the server
     * deleteUser call, and 2 resumes after the Amplify delete.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val owner: AuthViewModel
        val response: N_2?
        when (label) {
            0 -> {
                K_2.F(result)
                owner = viewModel
                // With no current user nothing happens, and the loading flag is never set.
                val user = owner.uiState.value.currentUser ?: return Unit
                owner.mutableUiState.update { it.copy(isLoading = true) }
                val client = owner.apiClient
                // A missing API client is treated like an unsuccessful response, so loading is
                // simply cleared.
                if (client == null) {
                    response = null
                } else {
                    // The view model is kept in a field because locals do not survive suspension.
                    // Label 1 reads it back.
                    spilledViewModel = owner
                    label = 1
                    val outcome = client.api.deleteUser(user.userId, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                    response = outcome as N_2
                }
            }
            1 -> {
                // Resumed with the server response
                owner = spilledViewModel!!
                K_2.F(result)
                response = result as N_2
            }
            2 -> {
                // Resumed after the Amplify user was deleted
                K_2.F(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Local state is cleared and the Amplify user is deleted only after the server reports
        // success. isLoading is not reset on this path.
        if (response != null && response.a.i0) {
            owner.setUser(null)
            // The sync timestamp is removed so that a later account does not continue from it.
            owner.settings.preferences().edit().remove("PREF_SYNC_TIMESTAMP").apply()
            val auth = Amplify.Auth
            // The field is no longer needed. Resuming at label 2 just returns Unit.
            spilledViewModel = null
            label = 2
            if (auth.deleteUser(this) === suspended) {
                return suspended
            }
        } else {
            owner.mutableUiState.update { it.copy(isLoading = false) }
        }
        return Unit
    }
}
