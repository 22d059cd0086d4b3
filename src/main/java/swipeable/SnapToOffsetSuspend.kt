/*
 * Suspending entry point that passes an offset straight to settle.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package swipeable

internal suspend fun SwipeableState.snapToOffsetSuspend(offset: Float) {
    settle(offset)
}
