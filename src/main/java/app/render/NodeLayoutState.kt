/*
 * Holds alignment-line state for one layout owner, either for the measure pass (mode 0) or the
 * lookahead pass (any other mode). Flags record what became dirty. markDirty turns those flags
 * into remeasure or relayout requests and walks up the parent chain. recalculateAlignmentLines
 * rebuilds `alignmentValues` from the children and the owner's inner coordinator.
 * accumulatePosition converts a child's line value into the owner's coordinates and merges it
 * using the key's merger.
 */
package app.render

import geometry.PackedOffset
import app.database.TaggedLambda
import layout.DependencyKey
import layout.Placeable
import java.util.HashMap

/**
 * Lookahead mode requires every coordinator involved to have a lookahead delegate; a null delegate
 * throws at `!!`.
 */
class NodeLayoutState(owner: GraphState, val mode: Int) {
    var measureDirty: Boolean = false
    var placeDirty: Boolean = false
    var requestedLayout: Boolean = false
    var requestedDraw: Boolean = false
    var requestedRemeasure: Boolean = false
    var layoutParent: GraphState? = null
    val alignmentValues = HashMap<Any, Int>()
    val placeable = owner as Placeable
    var valid: Boolean = true

    fun alignmentLines(node: ChainNode) = when (mode) {
        0 -> {
            node.measureResult()
        }
        else -> {
            val lookahead = node.lookaheadDelegate()!!
            val result = lookahead.measureResult()
            result
        }
    }.alignmentLinesMap()

    fun alignmentLineOf(node: ChainNode, key: DependencyKey) = when (mode) {
        0 -> {
            node.alignmentPosition(key)
        }
        else -> {
            val lookahead = node.lookaheadDelegate()!!
            lookahead.alignmentPosition(key)
        }
    }

    /**
     * placeDirty is not part of this check.
     */
    fun isDirty() = measureDirty || requestedLayout || requestedDraw || requestedRemeasure

    fun hasLayoutParent(): Boolean {
        updateLayoutParent()
        return layoutParent != null
    }

    /**
     * Restores `valid` and returns early at the root. Otherwise it sends requests to the parent
     * and recurses up through each parent's state.
     */
    fun markDirty() {
        valid = true
        val owner = placeable as GraphState
        val parent = owner.parentOwner() ?: return
        if (measureDirty) {
            parent.requestRemeasure()
        } else if (requestedLayout || placeDirty) {
            parent.requestLayout()
        }
        if (requestedDraw) {
            owner.requestRemeasure()
        }
        if (requestedRemeasure) {
            owner.requestLayout()
        }
        parent.layoutState().markDirty()
    }

    fun recalculateAlignmentLines() {
        alignmentValues.clear()
        val owner = placeable as GraphState
        // The child callback runs first, then the owner's own lines are added; putAll overwrites
        // any key the children produced.
        owner.forEachChild(TaggedLambda(2, this))
        alignmentValues.putAll(alignmentLines(owner.innerCoordinator()))
        valid = false
    }

    fun updateLayoutParent() {
        // Picks the owner itself if it is dirty. Otherwise it takes the parent's layout parent if
        // that one is dirty. Otherwise it keeps the current value when there is none or it is
        // still dirty. Failing all that, it refreshes and adopts the current provider's parent's
        // choice.
        val provider: GraphState? = if (isDirty()) {
            placeable as GraphState
        } else {
            val parent = (placeable as GraphState).parentOwner() ?: return
            val parentProvider = parent.layoutState().layoutParent
            if (parentProvider != null && parentProvider.layoutState().isDirty()) {
                parentProvider
            } else {
                val current = layoutParent
                if (current == null || current.layoutState().isDirty()) {
                    return
                }
                current.parentOwner()?.layoutState()?.updateLayoutParent()
                current.parentOwner()?.layoutState()?.layoutParent
            }
        }
        layoutParent = provider
    }

    companion object {
        @JvmStatic
        fun accumulatePosition(state: NodeLayoutState, key: DependencyKey, value: Int, coordinator: ChainNode) {
            fun packFloats(x: Float, y: Float) =
                (x.toBits().toLong() shl 32) or (y.toBits().toLong() and 0xffffffffL)

            // Packs the same value as float bits into both halves: x in the high 32 bits and y in
            // the low 32 bits.
            var position = packFloats(value.toFloat(), value.toFloat())
            var current = coordinator

            // Walk up the coordinator chain until the owner's inner coordinator is reached.
            while (true) {
                position = when (state.mode) {
                    0 -> {
                        current.toParentPosition(position, true)
                    }
                    else -> {
                        val lookahead = current.lookaheadDelegate()!!
                        val offset = lookahead.position
                        // The lookahead offset is unpacked as integer halves, repacked as floats
                        // and added.
                        val offsetX = (offset shr 32).toInt()
                        val offsetY = (offset and 0xffffffffL).toInt()
                        PackedOffset.plus(packFloats(offsetX.toFloat(), offsetY.toFloat()), position)
                    }
                }
                current = current.wrappedBy!!
                if (current == (state.placeable as GraphState).innerCoordinator()) break

                // An intermediate coordinator that defines the line replaces the accumulated
                // position with its own value.
                if (state.alignmentLines(current).containsKey(key)) {
                    val linePosition = state.alignmentLineOf(current, key).toFloat()
                    position = packFloats(linePosition, linePosition)
                }
            }
            val coordinate = if (key is DependencyKey) PackedOffset.yOf(position) else PackedOffset.xOf(position)
            val rounded = Math.round(coordinate)
            val values = state.alignmentValues
            // A key that already has a value is combined with the new rounded value using the
            // key's merger.
            val result = if (values.containsKey(key)) {
                val existing = values.getValue(key)
                @Suppress("UNCHECKED_CAST")
                val merger = key.merger as (Int, Int) -> Int
                merger(existing, rounded)
            } else rounded
            values[key] = result
        }
    }
}
