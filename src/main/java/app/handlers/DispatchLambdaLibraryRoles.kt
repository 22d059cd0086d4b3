package app.handlers

import android.view.MotionEvent
import androidx.compose.foundation.gestures.Orientation
import swipeable.AnchorsScope
import swipeable.SwipeThresholds
import billing.Subscription
import colorpicker.ColorPickerState
import config.ValuePair
import elements.LayoutElement
import elements.LayoutModifier
import events.SubscriptionUpdate
import geometry.BubbleMenuOffset
import graphics.TransformMatrix
import grid.DragState
import grid.PageItem
import grid.PageLayout
import input.ResumableTask
import inspector.PagerStateHolder
import app.render.Invalidator
import lazylist.ScrollSnap
import lazylist.ScrollableState
import measure.ItemOffsets
import modifiers.KindedNode
import node.LongReader
import node.NodeRegistry
import node.NodeSlot
import node.NodeUtils
import pager.MeasuredPage
import pager.PagerLayoutInfo
import pager.PagerScrollState
import pager.SliderController
import pointer.PointerEvent
import pointer.PointerHandler
import policy.Backoff
import policy.BackoffBuilder
import policy.ConditionPolicy
import policy.DelayPolicy
import policy.Jitter
import policy.JitterBuilder
import retry.RetryBuilder
import selection.HandleAnchor
import selection.HandleInfo
import selection.HandleStateHolder
import selection.SelectionSemantics
import semantics.SemanticsConfig
import snapshot.Progress
import state.Invalidations
import textfield.Handle
import textfield.ScrollerPosition
import v4.RetryLimitException
import work.FutureCompleter
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.roundToLong

private class DispatchLambdaLibraryRoles(val kind: Int, val target: Any?) {
    constructor(controller: SliderController, marker: MarkerConfig) : this(15, controller)

    fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val delta = (arg as BubbleMenuOffset).packedValue
                val logic = target as FlingController
                BubbleMenuOffset(FlingController.performScroll(logic, logic.outerScope, delta, logic.scrollSource))
            }
            1 -> {
                val index = (arg as Number).toInt()
                ((target as PagerStateHolder).values.value as UShortArray)[index].toString(16)
            }
            2 -> {
                val builder = arg as RetryBuilder
                (target as Int?)?.let { maxAttempts ->
                    if (maxAttempts < 1) {
                        throw RetryLimitException("max attempts was $maxAttempts, but should be at least 1", 0)
                    }
                    builder.maxAttempts = maxAttempts
                }
                Unit
            }
            3 -> {
                val scope = arg as AnchorsScope
                for ((key, value) in (target as SwipeThresholds).positions) {
                    scope.anchorMap[key] = (value as Number).toFloat()
                }
                Unit
            }
            4 -> {
                val event = arg as PointerEvent
                val handler = target as PointerHandler
                handler.handle(event)
                handler.listener?.invoke(event)
                Unit
            }
            5 -> {
                // The incoming drag delta is negated so that positive means scrolling toward later
                // content; the result is negated back before returning.
                var delta = -(arg as Number).toFloat()
                val listState = target as ScrollableState
                when {
                    (delta < 0f && !listState.canScrollBackward()) || (delta > 0f && !listState.canScrollForward()) -> delta = 0f
                    // Sub-half-pixel remainders accumulate in pendingScroll until they add up to
                    // more than 0.5, then are applied as a whole pixel count.
                    abs(listState.pendingScroll) <= 0.5f -> {
                        listState.pendingScroll += delta
                        if (abs(listState.pendingScroll) > 0.5f) {
                            val value = listState.layoutState.value as ScrollSnap
                            val pending = listState.pendingScroll
                            // A pending scroll of 0.7 rounds to 1, so the layout shifts by one
                            // pixel and the 0.3 remainder stays in pendingScroll for the
                            // notification.
                            val rounded = Math.round(pending)
                            val previous = listState.previousLayout
                            var canApply = value.tryScrollBy(rounded, !listState.inverted)
                            // Both the current and the previous layout must accept the shift; if
                            // either refuses, the list is remeasured instead of shifted in place.
                            if (canApply && previous != null) canApply = previous.tryScrollBy(rounded, true)
                            if (canApply) {
                                listState.applyLayout(value, listState.inverted, true)
                                Invalidations.invalidate(listState.invalidation)
                                listState.notifyScrolled(pending - listState.pendingScroll, value)
                            } else {
                                listState.remeasurement?.remeasure()
                                listState.notifyScrolled(pending - listState.pendingScroll, listState.currentLayout())
                            }
                        }
                        // After a scroll, whatever is still above 0.5 was not applied, so it is
                        // taken back out of the consumed delta and pendingScroll is reset.
                        if (!(abs(listState.pendingScroll) <= 0.5f)) {
                            delta -= listState.pendingScroll
                            listState.pendingScroll = 0f
                        }
                    }
                    else -> error("entered drag with non-zero pending scroll: ${listState.pendingScroll}")
                }
                -delta
            }
            6 -> {
                val builder = arg as RetryBuilder
                val source = target as ValuePair
                val delays = source.delays as DelayPolicy
                builder.delays.copyFrom(delays)
                builder.maxAttempts = source.maxAttempts
                builder.conditions.copyFrom(source.conditions as ConditionPolicy)
                Unit
            }
            7 -> {
                var delta = -(arg as Number).toFloat()
                val dragState = target as DragState
                when {
                    (delta < 0f && !dragState.canScrollBackward()) || (delta > 0f && !dragState.canScrollForward()) -> delta = 0f
                    // Same half-pixel accumulation as the list branch, but the shift is applied to
                    // a grid PageLayout by hand.
                    abs(dragState.pendingScroll) <= 0.5f -> {
                        dragState.pendingScroll += delta
                        if (abs(dragState.pendingScroll) > 0.5f) {
                            val info = dragState.layoutState.value as PageLayout
                            val pending = dragState.pendingScroll
                            val i = pending.roundToInt()
                            var didScroll = false
                            if (!info.remeasureNeeded) {
                                val items = info.visibleItems as List<PageItem>
                                if (!items.isEmpty()) {
                                    val line = info.firstLine
                                    if (line != null) {
                                        val newOffset = info.scrollOffset - i
                                        // The new offset must stay inside the first line; moving
                                        // across a line boundary needs a full remeasure.
                                        if (newOffset >= 0 && newOffset < line.count) {
                                            val first = items.first()
                                            val last = items.last()
                                            val viewportEnd = info.viewportEndOffset
                                            val viewportStart = info.viewportStartOffset
                                            val axis = info.orientation
                                            // A fast in-place shift is allowed only if every
                                            // visible item stays overlapping the viewport after
                                            // moving by i pixels.
                                            val fits = if (i < 0) {
                                                minOf(
                                                    ItemOffsets.mainAxisOffset(first, axis) + first.sizeWithSpacing - viewportStart,
                                                    ItemOffsets.mainAxisOffset(last, axis) + last.sizeWithSpacing - viewportEnd
                                                ) > -i
                                            } else {
                                                minOf(
                                                    viewportStart - ItemOffsets.mainAxisOffset(first, axis),
                                                    viewportEnd - ItemOffsets.mainAxisOffset(last, axis)
                                                ) > i
                                            }
                                            if (fits) {
                                                info.scrollOffset -= i
                                                val size = items.size
                                                for (j2 in 0 until size) {
                                                    val item = items[j2]
                                                    val p = item.packedOffset
                                                    // Keep the cross axis and shift the main axis (the packed y
                                                    // of a vertical grid, the packed x of a horizontal one) by the
                                                    // scroll delta
                                                    item.packedOffset = if (axis == Orientation.Vertical) {
                                                        ((p shr 32).toInt().toLong() shl 32) or
                                                            (((p and 0xffffffffL).toInt() + i).toLong() and 0xffffffffL)
                                                    } else {
                                                        (((p shr 32).toInt() + i).toLong() shl 32) or (p and 0xffffffffL)
                                                    }
                                                    val size2 = item.placeables.size
                                                    for (j3 in 0 until size2) {
                                                        item.animations.update(j3, item.key)
                                                    }
                                                }
                                                info.consumedScroll = i
                                                // Any backward scroll means content now sits after
                                                // the viewport, so forward scrolling becomes
                                                // possible.
                                                if (!info.canScrollForward && i > 0) info.canScrollForward = true
                                                dragState.applyLayout(info, true)
                                                Invalidations.invalidate(dragState.invalidation)
                                                dragState.notifyScrolled(pending - dragState.pendingScroll, info)
                                                didScroll = true
                                            }
                                        }
                                    }
                                }
                            }
                            // If any precondition failed, the layout is remeasured rather than
                            // shifted in place.
                            if (!didScroll) {
                                dragState.remeasurement?.remeasure()
                                dragState.notifyScrolled(pending - dragState.pendingScroll, dragState.currentLayout())
                            }
                        }
                        if (!(abs(dragState.pendingScroll) <= 0.5f)) {
                            delta -= dragState.pendingScroll
                            dragState.pendingScroll = 0f
                        }
                    }
                    else -> error("entered drag with non-zero pending scroll: ${dragState.pendingScroll}")
                }
                -delta
            }
            8 -> {
                val builder = arg as BackoffBuilder
                val source = target as Backoff
                builder.initialDelay = source.initialDelay
                builder.maxDelay = source.maxDelay
                builder.factor = source.factor
                builder.jitter = source.jitter
                builder.limit = source.limit
                Unit
            }
            9 -> {
                val builder = arg as JitterBuilder
                val source = target as Jitter
                builder.mode = source.mode
                builder.min = source.min
                builder.max = source.max
                builder.seed = source.seed
                Unit
            }
            12 -> KindedNode(2, target as LayoutElement)
            13 -> KindedNode(4, target as LayoutModifier)
            14 -> {
                var floatValue = (arg as Number).toFloat()
                val pager = target as PagerScrollState
                // Absolute scroll position in pixels: the current page times the page stride, plus
                // the current fraction of one page.
                val currentOffset = pager.currentPage().toLong() * pager.pageSizeWithSpacing()
                val position = pager.scrollPosition
                val startOffset =
                    ((position.fraction as Progress).getFraction() * pager.pageSizeWithSpacing()).roundToLong() + currentOffset
                // Fractional pixels carry over in scrollRemainder; with a remainder of 0.4 and a
                // delta of 0.3, 0.7 rounds to 1 and -0.3 is kept.
                val accumulated = pager.scrollRemainder + floatValue
                val rounded = accumulated.roundToLong()
                pager.scrollRemainder = accumulated - rounded
                // Deltas below 0.0001 are returned as is without touching layout; only the
                // remainder is updated.
                if (!(abs(floatValue) < 0.0001f)) {
                    val proposed = rounded + startOffset
                    // The target offset is clamped to the pager bounds, and any clamping shortens
                    // the consumed amount.
                    val clamped = proposed.coerceIn(pager.minOffset, pager.maxOffset)
                    val wasClamped = proposed != clamped
                    val consumed = clamped - startOffset
                    val consumedFloat = consumed.toFloat()
                    pager.lastScrollDelta = consumedFloat
                    // Scroll-direction flags are refreshed only when some pixels were really
                    // consumed.
                    if (abs(consumed) != 0L) {
                        pager.canScrollForwardState.value = consumedFloat > 0f
                        pager.canScrollBackwardState.value = consumedFloat < 0f
                    }
                    val info = pager.layoutInfoState.value as PagerLayoutInfo
                    val consumedInt = consumed.toInt()
                    val scrollDelta = -consumedInt
                    val pageSpan = info.pageSize + info.pageSpacing
                    var applied = false
                    if (!info.remeasureNeeded) {
                        val pages = info.visiblePages as List<MeasuredPage>
                        if (!pages.isEmpty() && info.firstVisiblePage != null) {
                            val newOffset = info.firstPageOffset - scrollDelta
                            if (newOffset >= 0 && newOffset < pageSpan) {
                                // A zero page stride yields a zero fraction instead of dividing by
                                // zero.
                                val fractionDelta = if (pageSpan != 0) scrollDelta.toFloat() / pageSpan else 0f
                                val newFraction = info.firstPageOffsetFraction - fractionDelta
                                // The in-place shift is refused once the first page fraction would
                                // reach half a page, because the current page would change.
                                if (info.currentPage != null && !(newFraction >= 0.5f) && !(newFraction <= -0.5f)) {
                                    val firstPage = pages.first()
                                    val lastPage = pages.last()
                                    val viewportEnd = info.viewportEndOffset
                                    val viewportStart = info.viewportStartOffset
                                    val fits = if (scrollDelta < 0) {
                                        minOf(
                                            firstPage.offset + pageSpan - viewportStart,
                                            lastPage.offset + pageSpan - viewportEnd
                                        ) > -scrollDelta
                                    } else {
                                        minOf(viewportStart - firstPage.offset, viewportEnd - lastPage.offset) > scrollDelta
                                    }
                                    if (fits) {
                                        info.firstPageOffsetFraction -= fractionDelta
                                        info.firstPageOffset -= scrollDelta
                                        for (page in pages) {
                                            page.applyScrollDelta(scrollDelta)
                                        }
                                        for (page in info.extraPagesBefore) {
                                            (page as MeasuredPage).applyScrollDelta(scrollDelta)
                                        }
                                        for (page in info.extraPagesAfter) {
                                            (page as MeasuredPage).applyScrollDelta(scrollDelta)
                                        }
                                        if (!info.canScrollForward && scrollDelta > 0) info.canScrollForward = true
                                        pager.applyLayout(info, true)
                                        Invalidations.invalidate(pager.invalidation)
                                        applied = true
                                    }
                                }
                            }
                        }
                    }
                    // If the in-place shift was not applied, the progress fraction moves by the
                    // consumed pixels divided by the page stride, and a remeasure is requested.
                    if (!applied) {
                        val owner = position.pagerState as PagerScrollState
                        val fraction =
                            if (owner.pageSizeWithSpacing() == 0) 0f else consumedInt.toFloat() / owner.pageSizeWithSpacing()
                        val progress = position.fraction as Progress
                        progress.setFraction(progress.getFraction() + fraction)
                        (pager.remeasurementState.value as Invalidator?)?.remeasure()
                    }
                    // A clamped scroll reports only what was consumed, so the caller can pass the
                    // rest on.
                    floatValue = if (wasClamped) consumed.toFloat() else floatValue
                }
                floatValue
            }
            15 -> {
                val floatValue = (arg as Number).toFloat()
                val controller = target as SliderController
                controller.pagerState.targetPage.setPage(
                    controller.pagerState.coercePage(
                        controller.pagerState.currentPage() +
                            (if (controller.pagerState.pageSizeWithSpacing() != 0) (floatValue / controller.pagerState.pageSizeWithSpacing()) else 0f).roundToInt()
                    )
                )
                Unit
            }
            16 -> when ((arg as MotionEvent).action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE -> {
                    (target as ColorPickerState).selectColorAt(arg.x, arg.y, true)
                    true
                }
                else -> false
            }
            17 -> {
                // The pending waiter is failed once and then cleared, so a later call cannot
                // resume it again.
                val e = arg as Throwable?
                val task = target as ResumableTask
                task.waiter?.failWith(e)
                task.waiter = null
                Unit
            }
            19 -> {
                (arg as SemanticsConfig).set(
                    SelectionSemantics.handleInfoKey,
                    HandleInfo(Handle.Cursor, (target as HandleStateHolder).position(), HandleAnchor.Middle, true)
                )
                Unit
            }
            20 -> {
                val values = (arg as TransformMatrix).values
                val reader = target as LongReader
                if (reader.isAttached()) {
                    NodeUtils.requireCoordinator(reader).transformToScreen(reader, values)
                }
                Unit
            }
            21 -> {
                val floatValue = (arg as Number).toFloat()
                val scroller = target as ScrollerPosition
                // A scroll is clamped to the range 0 to maximum; at 90 of 100, a delta of 30
                // consumes only 10.
                val newOffset = scroller.offset.getFraction() + floatValue
                val maximum = scroller.maximum
                val consumed = when {
                    newOffset > maximum.getFraction() -> scroller.maximum.getFraction() - scroller.offset.getFraction()
                    newOffset < 0f -> -scroller.offset.getFraction()
                    else -> floatValue
                }
                val offset = scroller.offset
                offset.setFraction(offset.getFraction() + consumed)
                consumed
            }
            22 -> {
                val e = arg as Throwable?
                val completer = target as FutureCompleter
                // A null error means normal completion, and the future must already be done by
                // then.
                if (e == null) {
                    require(completer.future.isDone())
                } else if (e is CancellationException) {
                    completer.future.cancel(true)
                } else {
                    // The wrapped cause is reported when there is one, rather than the wrapper.
                    completer.future.setException(e.cause ?: e)
                }
                Unit
            }
            25 -> {
                (target as Subscription).accept(arg as SubscriptionUpdate)
                Unit
            }
            26 -> {
                val entry = arg as Map.Entry<*, *>
                val key = entry.key
                val slot = entry.value as NodeSlot
                val registry = target as NodeRegistry
                val i = registry.slotIndices.findKeyIndex(key)
                // Keys that are still within the active count are kept; any other slot is
                // released, and true is returned so that the entry gets removed.
                if (i >= 0 && i < registry.activeCount) {
                    false
                } else {
                    slot.release()
                    true
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
