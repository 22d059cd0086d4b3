/*
 * Gives map screen composables fixed, reusable blocks. Each instance holds one kind, and invoking
 * it passes the receiver to t_2.d together with that kind's text. Kind 1 is the exception and
 * works on a T_2 instead. The companion holds one preset instance per kind.
 */
package app.map2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.details.SheetState
import X9.T_2
import r1.t_2

// Semantics blocks for the map screen; kind 1 instead sets the bottom sheet anchors.
class SemanticsConfigurer(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(v: Any?) {
        when (kind) {
            // For every kind except 1, the argument must be a SemanticsPropertyReceiver, or the
            // cast throws.
            0 -> t_2.d(v as SemanticsPropertyReceiver, "DragHandle")
            1 -> (v as T_2).let {
                // Each SheetState gets exactly one entry, in the order Collapsed,
                // PartiallyExpanded, Expanded. The Collapsed value is derived from it.a and
                // it.b.A(100), the other two from it.b with 60 and 30.
                it.a(SheetState.Collapsed, it.a - it.b.A(100))
                it.a(SheetState.PartiallyExpanded, it.b(60))
                it.a(SheetState.Expanded, it.b(30))
            }
            2 -> t_2.d(v as SemanticsPropertyReceiver, "Pick route bubble position")
            3 -> t_2.d(v as SemanticsPropertyReceiver, "Route comparison menu")
            4 -> t_2.d(v as SemanticsPropertyReceiver, "Pick route to compare")
            5 -> t_2.d(v as SemanticsPropertyReceiver, "Map main menu")
            6 -> t_2.d(v as SemanticsPropertyReceiver, "Image menu")
            7 -> t_2.d(v as SemanticsPropertyReceiver, "Share menu")
            else -> t_2.d(v as SemanticsPropertyReceiver, "Replay speed menu")
        }
    }

    companion object {
        /**
         * Each preset's number selects a branch of the when above, so changing a number here
         * changes which block that preset runs.
         */
        val DragHandleSemantics = SemanticsConfigurer(0)
        val BottomSheetConfig = SemanticsConfigurer(1)
        val PickBubbleSemantics = SemanticsConfigurer(2)
        val RouteComparisonSemantics = SemanticsConfigurer(3)
        val PickCompareRouteSemantics = SemanticsConfigurer(4)
        val MapMainMenuSemantics = SemanticsConfigurer(5)
        val ImageMenuSemantics = SemanticsConfigurer(6)
        val ShareMenuSemantics = SemanticsConfigurer(7)
        val ReplaySpeedMenuSemantics = SemanticsConfigurer(8)
    }
}
