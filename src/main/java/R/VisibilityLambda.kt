package R

import S.D0_2
import androidx.compose.animation.core.Transition

class VisibilityLambda(
    val transition: Transition<*>,
    val id: Int
) : (Any?) -> Any {
    /**
     * Returns a Boolean for id 0 and a D0_2 for other ids, so callers must know which id they
     * built.
     */
    override fun invoke(arg: Any?): Any = when (id) {
        // Keeps only entries that differ from the transition's target state.
        0 -> arg != transition.targetState
        1 -> D0_2(transition, 0)
        else -> D0_2(transition, 1)
    }
}
