/*
 * Fills the slots of the login scaffold. Kind 0 composes the button in the top bar, and any other
 * kind composes the screen body from the padding the scaffold passes in. Both read uiState on each
 * run, so a change in state recomposes them. Both hand the activity to the updaters and navigation
 * lambdas they create.
 */
package app.compose.lambda

import androidx.compose.foundation.layout.PaddingValues
import y0.*
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.belvotra.control.share.doma.DomaLoginActivity
import kotlin.jvm.internal.Lambda
import u0.K2_2
import u0.O2_2
import login.LoginForm
import views.MessageDialog
import y0.p_2 as ComposerImpl
import y0.p

class LoginScreenSlot(
    @JvmField val kind: Int,
    @JvmField val activity: DomaLoginActivity,
    @JvmField val uiState: State<LoginUiState>
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            // Top bar actions: the login button
            0 -> {
                // This branch ignores p1, and the composer and changed flags arrive as the second
                // and third arguments.
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // With 0x51 as the mask, changed = 16 skips when the composer is skipping, while
                // 17 or 0 runs the body.
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The button is disabled while loading, and also when the user name, the address
                    // or the password is blank, so whitespace alone never enables it.
                    val enabled = !uiState.value.inProgress && uiState.value.let {
                        it.username.isBlank().not() &&
                                it.wsUrl.isBlank().not() &&
                                it.password.isBlank().not()
                    }
                    O2_2.q(
                        DomaLoginNavLambda(activity, 1), null, enabled, null, null, null, null, null, null,
                        TextButtonContent.firstVariant, composer, 805306368, 506
                    )
                }
                return Unit
            }
            // Scaffold content: form in a box, progress overlay and message dialog
            else -> {
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When the low bits 0xe say nothing about paddingValues, the composer compares
                // them and adds 4 if they changed or 2 if not. For example, changed = 16 with
                // equal padding gives 18, which skips below, while new padding gives 20, which
                // recomposes.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as ComposerImpl).changed(paddingValues)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x5b) == 18 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Box layout node, expanded inline
                    val modifier = Modifier
                    val measurePolicy = Y.u_2.e(L0.b_2.a, false)
                    val composerImpl = composer as ComposerImpl
                    val compositeKeyHash = composerImpl.P_3
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = L0.a.d(modifier, composer)
                    val factory = k1.j_2.b
                    composerImpl.startReusableNode()
                    // On first composition a new node is created from factory, and on
                    // recomposition the existing node is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    y0.d_2.O(measurePolicy, k1.j_2.f, composer)
                    y0.d_2.O(localMap, k1.j_2.e, composer)
                    val setCompositeKeyHash = k1.j_2.g
                    // The hash step runs only on insertion or when the remembered value differs
                    // from compositeKeyHash.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        A1.j_2.z(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    y0.d_2.O(materialized, k1.j_2.d, composer)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // Only the form gets the scaffold padding, and the box and the progress
                    // overlay keep the plain Modifier.
                    val formModifier = modifier.padding(paddingValues)
                    // Updaters of kind 0, 1 and 2 write the user name, the server address and the
                    // password.
                    LoginForm(
                        formModifier, uiState.value,
                        LoginFieldUpdater(activity, 0), LoginFieldUpdater(activity, 1),
                        LoginFieldUpdater(activity, 2), DomaLoginNavLambda(activity, 2), composer, 64
                    )
                    // The overlay sits in its own group with a fixed key, so its appearing or
                    // vanishing does not shift the positions of the calls after it.
                    composerImpl.startReplaceableGroup(2060672404)
                    if (uiState.value.inProgress) {
                        K2_2.b(boxScope.b(modifier, L0.b_2.e), 0L, 0.0f, 0L, 0, composer, 0, 30)
                    }
                    composerImpl.p(false)
                    composerImpl.p(true)
                    if (uiState.value.loginSuccess) {
                        // Once DOMA accepted the login, the dialog names the server; closing it
                        // closes the screen.
                        MessageDialog(uiState.value.wsUrl, DomaLoginNavLambda(activity, 3), composer, 0)
                    }
                }
                return Unit
            }
        }
    }
}
