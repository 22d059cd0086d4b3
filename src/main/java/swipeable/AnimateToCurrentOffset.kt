/*
 * Animates toward a target value using the state's last recorded velocity.
 */
package swipeable

import anchored.AnchorsHelper

suspend fun SwipeableState.animateToCurrentOffset(targetValue: Any) {
    val velocity = lastVelocityState.floatValue
    AnchorsHelper.animateTo(this, targetValue, velocity)
}
