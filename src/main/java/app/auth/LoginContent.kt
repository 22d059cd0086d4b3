/*
 * Composable lambda object for the login activity, with three roles chosen by kind. Any kind other
 * than 0 or 1 is the screen root: it observes the view model's UI state and the activity's
 * connectivity, and keeps a coroutine scope and a K3_2 instance across recompositions. It then
 * starts LoginEffect through StartupEffect and renders LoginScreenContent inside AppTheme. Kind 1
 * calls u0.t_2.b with a text value and a nested kind-0 instance. Kind 0 calls O2_2.l with backIcon
 * and a callback that finishes the activity.
 */
package app.auth

import R.V_2
import androidx.compose.runtime.Composer
import app.analytics.SignalStatus as ConnectivityStatus
import app.auth.AuthTextIconLambdas as LoginSingletons
import app.ui.content.LoginScreenContent
import app.ui.effects.StartupEffect
import app.theme.AppTheme
import com.belvotra.control.authentication.LoginActivity
import kotlin.coroutines.EmptyCoroutineContext
import u0.K3_2
import u0.O2_2

class LoginContent(val activity: LoginActivity, val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // The mask 0xb keeps bits 0, 1 and 3 of changed. For example, 2 and 6 both mask to 2,
            // so the call may skip if the composer is skipping, while 3 masks to 3 and always
            // recomposes.
            0 -> {
                // Skip when the inputs are unchanged.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The first argument is LoginCallbacks kind 0, which finishes the activity when
                // invoked.
                O2_2.l(LoginCallbacks(activity, 0), null, false, null, null, LoginSingletons.backIcon, composer, 196608, 30)
            }
            1 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Kind 1 is built around a nested kind-0 instance of this class, passed through
                // G0.b_2.b under its own fixed key.
                u0.t_2.b(
                    LoginSingletons.text2132017914, null, G0.b_2.b(composer, 1896778599, LoginContent(activity, 0)), null,
                    0.0f, null, null, composer, 390, 250
                )
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val uiState = oa.a.n(activity.viewModel.uiState, composer)
                val remembered = composer.rememberedValue()
                // An existing remembered value is reused. Otherwise one is built from an empty
                // coroutine context. In both cases its T field is what is kept as scope.
                val scope = ((if (remembered === Composer.Empty) {
                    V_2.q(y0.H_2.g(EmptyCoroutineContext, composer), composer)
                } else {
                    remembered
                }) as y0.w_2).T
                // The instance is created on the first composition and stored, so later
                // recompositions get the same one. LoginEffect and LoginScreenContent share it.
                var hostState = composer.rememberedValue()
                if (hostState === Composer.Empty) {
                    hostState = K3_2()
                    composer.updateRememberedValue(hostState)
                }
                val snackbarHostState = hostState as K3_2
                val connectivity = y0.d_2.p(
                    activity.connectivityObserver.status, ConnectivityStatus.Unavailable, null, composer, 56, 2
                )
                // LoginEffect receives the connectivity value, UI state, scope and the shared host
                // instance. The content below gets the same host and UI state.
                StartupEffect(null, LoginEffect(activity, connectivity, uiState, scope, snackbarHostState, null), composer, 64)
                AppTheme(
                    false,
                    G0.b_2.b(composer, -461074135, LoginScreenContent(activity, snackbarHostState, uiState, 6)),
                    composer,
                    48
                )
            }
        }
    }
}
