/*
 * Builds the login screen's scaffold from nested composable slots, and all of them share the same
 * activity and uiState. A kind other than 0 creates the scaffold. It passes a new instance of this
 * class with kind 0 as the top bar and a LoginScreenSlot of kind 1 as the content. Kind 0 fills
 * the bar with a DomaLoginContentLambda and a LoginScreenSlot of kind 0. Kind 0 never creates
 * another scaffold, so the nesting stops after one level.
 */
package app.compose.lambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.belvotra.control.share.doma.DomaLoginActivity
import kotlin.jvm.internal.Lambda
import u0.T2_2
import y0.p_2 as ComposerImpl

class LoginScaffoldSlot(
    @JvmField val kind: Int,
    @JvmField val activity: DomaLoginActivity,
    @JvmField val uiState: State<LoginUiState>
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Top app bar
            0 -> {
                val composer = p1 as Composer
                // Skips the body when the changed flags masked with 0xb equal 2 and the composer
                // is skipping. For example, p2 = 2 skips and p2 = 3 composes.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    u0.t_2.b(
                        NavigationContent.firstVariant, null,
                        G0.b_2.b(composer, -2069738373, DomaLoginContentLambda(activity, 0)),
                        G0.b_2.b(composer, -1933827022, LoginScreenSlot(0, activity, uiState)),
                        0.0f, null, null, composer, 3462, 242
                    )
                }
                return Unit
            }
            // Scaffold with top bar and content
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    T2_2.a(
                        null, G0.b_2.b(composer, -800140799, LoginScaffoldSlot(0, activity, uiState)),
                        null, null, null, 0, 0L, 0L, null,
                        G0.b_2.b(composer, -2086937140, LoginScreenSlot(1, activity, uiState)),
                        composer, 805306416, 509
                    )
                }
                return Unit
            }
        }
    }
}
