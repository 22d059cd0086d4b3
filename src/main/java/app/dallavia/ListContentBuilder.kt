/*
 * Runs one of several callbacks on a single untyped argument, chosen by kind. Kinds 0 and 3 fill a
 * LazyListScope with rows drawn by NotificationRow. Kind 1 turns a scroll delta into an index
 * callback. Kind 5 places child layouts and keeps a drawer's closed anchor in step with index.
 * Every field is Any? and is cast to the type its kind needs, so the constructor arguments must
 * match the kind or invoke throws ClassCastException; an unknown kind throws
 * IllegalArgumentException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dallavia

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.internal.DraggableAnchors
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Placeable
import app.welrirex.NotificationsUiState

/**
 * Single-argument callback selected by [kind]: LazyColumn content builders,
 * a scroll delta handler (kind 1) and drawer placement (kind 5).
 */
@Suppress("UNCHECKED_CAST")
class ListContentBuilder(
    val kind: Int,
    val extra: Any?,
    val index: Int,
    val data: Any?,
    val callback: Any?,
    val secondaryCallback: Any?,
) : (Any?) -> Unit {

    override fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                scope as LazyListScope
                val state = data as DallaviaUiState
                // The header is added before the rows, so the list's first item is the header and
                // positions given to row.Content still index state.events from zero.
                scope.item { DallaviaListHeader(state) }
                val items = state.events
                // One NotificationRow is built per invoke and shared by every item lambda, which
                // differ only in the position they pass.
                val row = NotificationRow(0, items, state, callback, secondaryCallback, extra)
                scope.items(count = items.size) { position -> row.Content(position) }
            }

            1 -> {
                val zoomDelta = scope as Float
                val accumulator = extra as MutableState<Float>
                // The delta is kept only when the new sum reaches at least the limit plus 10. For
                // example, with accumulator 5 and limit 0, a delta of 8 gives 13 and is stored,
                // but a delta of 2 gives 7 and is dropped. The callback below still fires either
                // way.
                if (accumulator.value + zoomDelta >= (callback as MutableState<Float>).value + 10f) {
                    accumulator.value += zoomDelta
                }
                // The accumulator's share of total scales index. For example, index 100,
                // accumulator 30 and total 60 give 50, passed with true. A total of zero makes the
                // division NaN or infinite, which toInt turns into 0 or an Int bound.
                val total = (secondaryCallback as MutableState<Float>).value
                (data as (Int, Boolean) -> Unit).invoke((index * (accumulator.value / total)).toInt(), true)
            }

            3 -> {
                scope as LazyListScope
                val activities = (data as NotificationsUiState).activities
                // This row gets the whole NotificationsUiState as its state, because it reads
                // unseenActivities from it.
                val row = NotificationRow(1, activities, data, callback, secondaryCallback, extra)
                scope.items(count = activities.size) { position -> row.Content(position) }
            }

            5 -> {
                val placementScope = scope as Placeable.PlacementScope
                val drawerState = data as DrawerState
                val currentClosedAnchor =
                    drawerState.anchoredDraggableState.anchors.positionOf(DrawerValue.Closed)
                // The closed anchor sits index pixels left of the open one, so index 300 gives
                // Closed at -300f and Open at 0f.
                val calculatedClosedAnchor = -index.toFloat()
                val anchorsInitialized = extra as MutableState<Boolean>
                // Anchors are rebuilt only on the first placement or when index no longer matches
                // the stored closed anchor, so they are not reset on every layout pass.
                if (!anchorsInitialized.value || currentClosedAnchor != calculatedClosedAnchor) {
                    if (!anchorsInitialized.value) {
                        anchorsInitialized.value = true
                    }
                    // The closed anchor is also written to this shared float state before the
                    // anchors are built from it.
                    val minValue = secondaryCallback as MutableFloatState
                    minValue.floatValue = calculatedClosedAnchor
                    drawerState.anchoredDraggableState.updateAnchors(
                        DraggableAnchors {
                            DrawerValue.Closed at minValue.floatValue
                            DrawerValue.Open at 0f
                        }
                    )
                }
                // Each child is placed at the origin, so they overlap; placeRelative mirrors the
                // position in right-to-left layouts.
                val placeables = callback as ArrayList<Placeable>
                with(placementScope) {
                    for (i in 0 until placeables.size) {
                        placeables[i].placeRelative(0, 0)
                    }
                }
            }

            else -> throw IllegalArgumentException("ListContentBuilder kind $kind")
        }
    }
}
