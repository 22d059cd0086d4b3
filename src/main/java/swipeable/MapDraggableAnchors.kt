/*
 * Looks up an anchor's offset by its value, and finds the value whose offset is nearest a
 * position, optionally only ahead of it.
 */
package swipeable

import kotlin.math.abs

/** Draggable anchors backed by a map from each value to its offset. */
class MapDraggableAnchors(
    val anchors: Map<*, Float>,
) {

    fun closestAnchor(offset: Float): Any? {
        return anchors.entries.minByOrNull { abs(offset - it.value) }?.key
    }

    fun closestAnchorInDirection(offset: Float, forward: Boolean): Any? {
        // Anchors behind the offset score infinity. With anchors at 0, 500 and 1000 and an offset
        // of 600, forward gives 1000 and backward gives 500.
        return anchors.entries.minByOrNull { (_, v) ->
            val delta = if (forward) v - offset else offset - v
            if (delta < 0) Float.POSITIVE_INFINITY else delta
        }?.key
    }

    fun offsetOf(value: Any?): Float {
        // An absent value yields NaN rather than null.
        return anchors[value] ?: Float.NaN
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapDraggableAnchors) return false
        return anchors == other.anchors
    }

    override fun hashCode(): Int {
        return anchors.hashCode() * 31
    }

    override fun toString(): String = "MapDraggableAnchors($anchors)"
}
