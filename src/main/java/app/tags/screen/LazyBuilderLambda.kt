/*
 * Groups many unrelated single-argument callbacks in one class and dispatches them on kind. There
 * are builders for lazy lists (the tag list with a footer, a screen's header, body and footer, and
 * feed rows), focus searches that continue beyond visible bounds, placement blocks for
 * horizontally or vertically scrolled text fields and for rows of children, and an observer of
 * state reads. The shared fields subject, partner, payload and intValue are reinterpreted per
 * kind. Each constructor decides which argument lands where, so the casts in invoke must match the
 * kind chosen at construction. Kind 0 wraps ItemComposable with kind 0, so each lazy item renders
 * one TagItem row.
 */
package app.tags.screen

import app.feed.FeedRowItem
import app.lambdas.FocusCallback
import app.lists.ListContentType
import app.lists.ListFooterItem
import app.screens.ScreenBodyItem
import app.screens.ScreenComposables
import app.screens.ScreenFooterItem
import app.screens.ScreenModel
import app.screens.ScreenUiState
import collection.DependencyLevelMap
import composables.ComposableLambda
import composables.IntHolder
import focus.FocusSearch
import focus.FocusTargetNode
import geometry.Rect
import gestures.Orientation
import layout.Arrangements
import lazy.LazyListScope
import material.AlertDialogSpacing
import measure.BeyondBoundsScope
import measure.IntrinsicMeasureScope
import measure.MeasureScope
import measure.Placeable
import measure.PlacementScope
import runtime.DerivedState
import snapshots.SnapshotCollection
import snapshots.StateObject
import textfield.HorizontalScrollLayoutModifier
import textfield.TextFieldScroll
import textfield.TextLayoutResultProxy
import textfield.VerticalScrollLayoutModifier
import ui.Modifier
import unit.LayoutDirection
import kotlin.jvm.internal.Lambda

class LazyBuilderLambda : Lambda<Any?>, Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke. The constructors set kinds 0, 3 and 7 themselves, while the
     * others take the kind from the caller.
     */
    val kind: Int
    val subject: Any?
    val partner: Any?
    val intValue: Int
    val payload: Any?

    constructor(node: FocusTargetNode, partner: Any?, intValue: Int, onFound: FocusCallback, kind: Int) : super(1) {
        this.kind = kind
        subject = node
        this.partner = partner
        this.intValue = intValue
        payload = onFound
    }

    constructor(model: ScreenModel, intValue: Int, uiState: ScreenUiState, onAction: Function0<*>) : super(1) {
        kind = 3
        subject = model
        this.intValue = intValue
        partner = uiState
        payload = onAction
    }

    constructor(subject: Any?, partner: Any?, payload: Any?, intValue: Int, kind: Int) : super(1) {
        this.kind = kind
        this.subject = subject
        this.partner = partner
        this.payload = payload
        this.intValue = intValue
    }

    /**
     * Rows are lists of Placeables. intValue is the main-axis size given to the arrangement, and
     * rowOffsets holds the vertical position for each row by index.
     */
    constructor(rows: ArrayList<*>, measureScope: MeasureScope, intValue: Int, rowOffsets: ArrayList<*>) : super(1) {
        kind = 7
        val crossAxisSpacing = AlertDialogSpacing.crossAxis
        subject = rows
        partner = measureScope
        this.intValue = intValue
        payload = rowOffsets
    }

    constructor(list: List<*>, selected: SnapshotCollection, onClick: Function0<*>, intValue: Int) : super(1) {
        kind = 0
        subject = list
        partner = selected
        payload = onClick
        this.intValue = intValue
    }

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = arg as LazyListScope
                val list = subject as List<*>
                val size = list.size
                val contentType = ListContentType(2, list)
                val selected = partner as SnapshotCollection
                val itemContent = ItemComposable(list, 0, selected)
                // Adds one lazy item per list element, each rendered by ItemComposable over the
                // same list and selection. A footer item after all the elements receives the
                // payload callback and intValue.
                scope.items(size, null, contentType, ComposableLambda(itemContent, true, -632812321))
                val footer = ListFooterItem(payload as Function0<*>, intValue)
                LazyListScope.item(scope, ComposableLambda(footer, true, -1845297768))
                return Unit
            }
            1 -> {
                val scope = arg as BeyondBoundsScope
                val onFound = payload as FocusCallback
                // The result is a Boolean or null. Found gives true. Not found with more content
                // gives null. Not found with no more content gives false.
                val found = FocusSearch.searchChildren(subject as FocusTargetNode, partner as FocusTargetNode, intValue, onFound)
                // Null keeps the beyond-bounds search going while more content can be laid out
                return if (!found && scope.hasMoreContent()) null else found
            }
            2 -> {
                val scope = arg as BeyondBoundsScope
                val onFound = payload as FocusCallback
                val node = subject as FocusTargetNode
                val focusedRect = partner as Rect
                // Uses the same null-or-Boolean contract as kind 1, but the search is given the
                // focused rectangle.
                val found = FocusSearch.searchChildrenByRect(intValue, onFound, node, focusedRect)
                return if (!found && scope.hasMoreContent()) null else found
            }
            3 -> {
                val scope = arg as LazyListScope
                // Items are added in the order header, body, footer, which fixes their order in
                // the list. position is passed to both the body and the footer.
                LazyListScope.item(scope, ScreenComposables.header)
                val uiState = partner as ScreenUiState
                val model = subject as ScreenModel
                val position = intValue
                val body = ScreenBodyItem(model, position, uiState)
                LazyListScope.item(scope, ComposableLambda(body, true, 452174570))
                val footer = ScreenFooterItem(position, 0, payload as Function0<*>)
                LazyListScope.item(scope, ComposableLambda(footer, true, -588117269))
                return Unit
            }
            4 -> {
                val placementScope = arg as PlacementScope
                val layoutModifier = partner as HorizontalScrollLayoutModifier
                val cursorOffset = layoutModifier.cursorOffset
                // The layout result is null until text has been laid out, and it is passed on as
                // null in that case.
                val resultProxy = layoutModifier.textLayoutResultProvider.invoke() as TextLayoutResultProxy?
                val layoutResult = resultProxy?.value
                val measureScope: IntrinsicMeasureScope = subject as MeasureScope
                // Only this horizontal variant considers right-to-left layout; the vertical one
                // passes false.
                val rtl = measureScope.layoutDirection == LayoutDirection.Rtl
                val placeable = payload as Placeable
                val width = placeable.width
                val cursorRect = TextFieldScroll.cursorRectInScroller(
                    measureScope, cursorOffset, layoutModifier.transformedText, layoutResult, rtl, width
                )
                val orientation = Orientation.Horizontal
                val containerWidth = placeable.width
                val scrollerPosition = layoutModifier.scrollerPosition
                // The offset is read after update has applied the cursor rect. Example: an offset
                // of 37.6 places the child at x = -38, which shifts the content left.
                scrollerPosition.update(orientation, cursorRect, intValue, containerWidth)
                PlacementScope.placeRelative(placementScope, placeable, Math.round(-scrollerPosition.offsetState.floatValue), 0)
                return Unit
            }
            5 -> {
                val placementScope = arg as PlacementScope
                val layoutModifier = partner as VerticalScrollLayoutModifier
                val cursorOffset = layoutModifier.cursorOffset
                val resultProxy = layoutModifier.textLayoutResultProvider.invoke() as TextLayoutResultProxy?
                val layoutResult = resultProxy?.value
                val placeable = payload as Placeable
                val width = placeable.width
                val cursorRect = TextFieldScroll.cursorRectInScroller(
                    subject as MeasureScope, cursorOffset, layoutModifier.transformedText, layoutResult, false, width
                )
                val orientation = Orientation.Vertical
                val containerHeight = placeable.height
                val scrollerPosition = layoutModifier.scrollerPosition
                // This is the vertical counterpart: the placeable's height is the container size,
                // and the rounded negative offset moves the child up.
                scrollerPosition.update(orientation, cursorRect, intValue, containerHeight)
                PlacementScope.placeRelative(placementScope, placeable, 0, Math.round(-scrollerPosition.offsetState.floatValue))
                return Unit
            }
            6 -> {
                val scope = arg as LazyListScope
                val list = subject as List<*>
                val size = list.size
                val contentType = ListContentType(7, list)
                val position = intValue
                val modifier = partner as Modifier
                val text = payload as String
                // Each of the size items renders a FeedRowItem over the whole list, with the
                // modifier, text and position.
                val rowItem = FeedRowItem(list, modifier, text, position, 0)
                scope.items(size, null, contentType, ComposableLambda(rowItem, true, -632812321))
                return Unit
            }
            7 -> {
                val placementScope = arg as PlacementScope
                val rows = subject as ArrayList<*>
                val size = rows.size
                // Rows are placed one after another. Row i uses payload[i] as its y coordinate, so
                // payload needs an entry for every row.
                for (i in 0 until size) {
                    val row = rows[i] as List<*>
                    val rowSize = row.size
                    // Main axis size of each child plus spacing after all but the last
                    val sizes = IntArray(rowSize)
                    val measureScope = partner as MeasureScope
                    for (j in 0 until rowSize) {
                        // Example: widths 40 and 60, with spacing rounding to 8 px, give sizes
                        // [48, 60], so the arrangement treats the gap as part of the preceding
                        // child.
                        sizes[j] = (row[j] as Placeable).width +
                            (if (j < row.lastIndex) measureScope.roundToPx(AlertDialogSpacing.mainAxis) else 0)
                    }
                    val arrangement = Arrangements.end
                    val positions = IntArray(rowSize)
                    for (k in 0 until rowSize) {
                        positions[k] = 0
                    }
                    val layoutDirection = measureScope.layoutDirection
                    // The arrangement writes each child's main-axis start into positions, using
                    // intValue as the available size and the current layout direction.
                    arrangement.arrange(measureScope, intValue, sizes, layoutDirection, positions)
                    val placeCount = row.size
                    for (k in 0 until placeCount) {
                        PlacementScope.place(
                            placementScope, row[k] as Placeable, positions[k],
                            ((payload as ArrayList<*>)[i] as Number).toInt()
                        )
                    }
                }
                return Unit
            }
            else -> {
                // This branch observes reads during a derived state calculation, and a read of the
                // derived state itself is rejected.
                if (arg === (subject as DerivedState)) {
                    throw IllegalStateException("A derived state calculation cannot read itself")
                }
                // Reads of anything that is not a StateObject are ignored.
                if (arg is StateObject) {
                    // Example: an element of 5 and intValue 2 give level 3. If the object is
                    // already stored with level 1, min keeps 1. An unseen object (index below 0)
                    // is compared with Int.MAX_VALUE and stored with 3.
                    val readLevel = (partner as IntHolder).element - intValue
                    val levels = payload as DependencyLevelMap
                    val index = levels.findKeyIndex(arg)
                    levels.set(Math.min(readLevel, if (index >= 0) levels.values[index] else Int.MAX_VALUE), arg)
                }
                return Unit
            }
        }
    }
}
