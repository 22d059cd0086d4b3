package app.map2

import android.graphics.Bitmap

import com.belvotra.control.api.User

import app.billing.PaywallUiState

/**
 * Coroutine that loads a user into the map view state. It has three states: 0 starts, 1 resumes
 * after loading the user's run, 2 resumes after fetching the user.
 */
class UserLoadCoroutine(
    @JvmField val userId: String,
    @JvmField val owner: MapViewModel,
    @JvmField val sourceId: String,
    @JvmField val avatar: Bitmap?,
    continuation: da.d_2?,
) : fa.l_2(2, continuation), ma.e_2 {

    @JvmField var label: Int = 0

    override fun create(value: Any?, completion: da.d_2): da.d_2 {
        val s = sourceId
        val bitmap = avatar
        return UserLoadCoroutine(userId, owner, s, bitmap, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each call builds a new instance through create, so label always starts at 0 for that
        // call.
        return (create(p1, p2 as da.d_2) as UserLoadCoroutine).invokeSuspend(Z9.B_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = ea.b_2.f()
        val state = label
        val uiState = owner.uiState
        val response: Any?
        if (state != 0 && state != 1) {
            if (state != 2) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            P5.K_2.F(result)
            response = result
        } else {
            if (state == 1) {
                P5.K_2.F(result)
            } else {
                P5.K_2.F(result)
                val preferences = owner.userPreferences
                // Loading the current user takes a different path: it publishes the stored user,
                // starts a run load on a separate scope and returns without fetching, so
                // isLoadingUser is left true here.
                if (userId == preferences.currentUserId) {
                    // Compare-and-set loop: the state is read again and the copy retried until no
                    // concurrent update has replaced it in between.
                    while (true) {
                        val value = uiState.value
                        if (uiState.h(
                                value,
                                (value as RunDetailState).copy(
                                    user = preferences.currentUser(),
                                    isLoadingUser = true,
                                ),
                            )
                        ) {
                            break
                        }
                    }
                    wa.N_2.a
                    val scope = wa.z_2.a(Da.e_2.U)
                    wa.D_2.m(scope, owner.callbacks, null, RunLoadCoroutine(owner, sourceId, false, null), 2)
                    return Z9.B_2.a
                }
                // Another user's run: avatar and isOtherUser are set before the run load, so the
                // screen can show them while it loads.
                while (true) {
                    val value = uiState.value
                    if (uiState.h(
                            value,
                            (value as RunDetailState).copy(
                                avatar = avatar,
                                isOtherUser = true,
                                isLoadingUser = true,
                            ),
                        )
                    ) {
                        break
                    }
                }
                // Label is set before each suspending call so that resuming continues at the next
                // step.
                label = 1
                if (MapViewModel.loadUserRun(owner, sourceId, userId, this) === suspended) {
                    return suspended
                }
            }
            label = 2
            response = owner.repository.fetchUser(userId, false, this)
            if (response === suspended) {
                return suspended
            }
        }
        val user = (response as Pb.N_2).b as User
        while (true) {
            val value = uiState.value
            if (uiState.h(
                    value,
                    (value as RunDetailState).copy(
                        user = user,
                        userLoaded = true,
                        isLoadingUser = false,
                        isPremiumLocked = !(owner.iapManager.billing.paywall.value as PaywallUiState).hasActiveEntitlement(),
                    ),
                )
            ) {
                break
            }
        }
        return Z9.B_2.a
    }
}
