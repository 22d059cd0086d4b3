/*
 * Copies alphaState's current value into a graphics layer's alpha for every id; reading the state
 * inside the layer block lets a change update just the layer.
 */
package R

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class VolumeLambda(
    val alphaState: State<Float>,
    val id: Int
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(
        scope: GraphicsLayerScope
    ) {
        when (id) {
            0 -> scope.alpha = alphaState.value
            1 -> scope.alpha = alphaState.value
            2 -> scope.alpha = alphaState.value
            else -> scope.alpha = alphaState.value
        }
    }
}
