// Stand-in name: swipeable.SwipeableState is material3's internal AnchoredDraggableState under a renamed name.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package swipeable

internal typealias SwipeableState = androidx.compose.material3.internal.AnchoredDraggableState<Any?>
