package swipeable

suspend fun SwipeableState.snapToOffsetSuspend(offset: Float) {
    // Suspends until settle completes for the given offset.
    settle(offset)
}
