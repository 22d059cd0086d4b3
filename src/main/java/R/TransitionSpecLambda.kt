/*
 * Supplies alpha and scale animation specs and target values for a visibility transition. Ids 0
 * and 2 return the spec for a segment, while 1 and any other id return the value for a state.
 * Values come from the fade and scale data in enter when appearing and in exit when disappearing,
 * falling back to DefaultAlphaAndScaleSpring or 1f when that effect is absent.
 */
package R

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition

class TransitionSpecLambda(
    val enter: EnterTransition,
    val exit: ExitTransition,
    val id: Int
) : (Any?) -> Any {
    override fun invoke(
        arg: Any?
    ): Any {
        return when (id) {
            0 -> alphaTransitionSpec(arg as Transition.Segment<EnterExitState>)
            1 -> alphaValue(arg as EnterExitState)
            2 -> scaleTransitionSpec(arg as Transition.Segment<EnterExitState>)
            else -> scaleValue(arg as EnterExitState)
        }
    }

    private fun alphaTransitionSpec(segment: Transition.Segment<EnterExitState>): FiniteAnimationSpec<Float> =
        with(segment) {
            when {
                // isTransitioningTo compares the segment's initial and target states, so only
                // PreEnter to Visible uses the enter spec and only Visible to PostExit uses the
                // exit spec; any other pair, such as PostExit to Visible, gets the default spring.
                EnterExitState.PreEnter isTransitioningTo EnterExitState.Visible ->
                    enter.data.fade?.animationSpec ?: DefaultAlphaAndScaleSpring
                EnterExitState.Visible isTransitioningTo EnterExitState.PostExit ->
                    exit.data.fade?.animationSpec ?: DefaultAlphaAndScaleSpring
                else -> DefaultAlphaAndScaleSpring
            }
        }

    private fun alphaValue(state: EnterExitState): Float =
        when (state) {
            EnterExitState.Visible -> 1f
            // Visible is always 1f. Before entering, alpha is the fade's starting value, so a fade
            // with alpha 0.3f starts at 0.3f; with no fade it stays at 1f.
            EnterExitState.PreEnter -> enter.data.fade?.alpha ?: 1f
            EnterExitState.PostExit -> exit.data.fade?.alpha ?: 1f
        }

    private fun scaleTransitionSpec(segment: Transition.Segment<EnterExitState>): FiniteAnimationSpec<Float> =
        with(segment) {
            when {
                EnterExitState.PreEnter isTransitioningTo EnterExitState.Visible ->
                    enter.data.scale?.animationSpec ?: DefaultAlphaAndScaleSpring
                EnterExitState.Visible isTransitioningTo EnterExitState.PostExit ->
                    exit.data.scale?.animationSpec ?: DefaultAlphaAndScaleSpring
                else -> DefaultAlphaAndScaleSpring
            }
        }

    private fun scaleValue(state: EnterExitState): Float =
        when (state) {
            EnterExitState.Visible -> 1f
            // Scale follows the same scheme, so a missing scale effect keeps the size at 1f.
            EnterExitState.PreEnter -> enter.data.scale?.scale ?: 1f
            EnterExitState.PostExit -> exit.data.scale?.scale ?: 1f
        }
}
