/*
 * Applies one of three modifier blocks chosen by id and gated by flag: clipping or alpha on a
 * graphics layer, or click semantics.
 */
package R

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.onClick
import u0.t3_2
import u0.z3_2

class ToggleLambda(
    val flag: Boolean,
    val target: Any,
    val id: Int
) : (Any?) -> Unit {
    override fun invoke(
        it: Any?
    ) {
        when (id) {
            0 -> {
                setClip(it as GraphicsLayerScope)
            }
            1 -> {
                setAlpha(it as GraphicsLayerScope)
            }
            else -> {
                setSemantics(it as SemanticsPropertyReceiver)
            }
        }
    }

    private fun setClip(scope: GraphicsLayerScope) {
        // Clipping needs flag to be false and the provider to return true; when flag is true, the
        // provider is never called.
        scope.clip = !flag && (target as () -> Boolean)()
    }

    private fun setAlpha(scope: GraphicsLayerScope) {
        // With flag true, alpha is pinned at 1f without calling the provider.
        scope.alpha = if (flag) 1f else (target as () -> Float)()
    }

    private fun setSemantics(receiver: SemanticsPropertyReceiver) {
        // A false flag marks the node as disabled, but the click action below is still attached.
        if (!flag) {
            receiver.disabled()
        }
        receiver.onClick(label = null, action = t3_2(target as z3_2, 1))
    }
}
