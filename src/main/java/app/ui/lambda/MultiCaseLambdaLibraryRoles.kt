package app.ui.lambda

import android.app.Application
import android.content.Context
import android.graphics.RectF
import app.analytics.DeviceBrand
import app.mainscreen.MainTab
import app.mainscreen.RunListItemModel
import app.render.ComposeNodeHelpers
import app.render.ComposeNodeSetter
import app.render.ComposeNodeUpdater
import channels.Emitter
import coroutines.ContinuationHolder
import draw.ModifierFactory
import filter.FilterMode
import geometry.BubbleMenuOffset
import geometry.RectF4
import gestures.InteractionSource
import gestures.PanelSetter
import gestures.SheetConfig
import graphics.RectConverter
import helpers.ComposerHelper
import indication.Indication
import layout.Arrangement
import layout.BoxMeasurePolicyFactory
import layout.ColumnMeasurePolicy
import layout.ColumnPolicy
import layout.IconButtonHelper
import layout.MeasurePolicy
import layout.SpacerComposable
import material.ColorScheme
import material.ColorSchemeHolder
import material.InteractionStateFactory
import material.LocalColors
import material.LocalContentColor
import material.MaterialText
import material.RippleSpecFactory
import material.SheetAnchorBuilder
import material.SheetStateHolder
import material.SheetValue
import navigation.RouteState
import parameter.KoinParams
import resources.StringResources
import runtime.Composer
import runtime.ComposerImpl
import runtime.ComposerSlotTable
import runtime.LifecycleState
import runtime.ScopedStateHolder
import runtime.StateFlowHolder
import runtime.Updater
import scope.KoinScope
import sets.SnapshotSet
import snapshots.SnapshotContext
import snapshots.SnapshotMarker
import tokens.ColorTokens
import ui.Alignment
import ui.ComposedModifierHelper
import ui.Modifier
import ui.ModifierCompanion

/**
 * The library callbacks that were merged into MultiCaseLambda and that no app code builds, moved
 * here unchanged: case 0 a text selection inclusion test (any overlap or contained centre), 2 a
 * Koin definition of the Application, 3 material3's bottom sheet anchors, 4 an icon button ripple,
 * 5 and 6 the Compose runtime's snapshot apply observers.
 */
private class MultiCaseLambdaLibraryRoles(
    @JvmField val case: Int,
    @JvmField val captured: Any?,
) {
    /**
     * Case 1 and any other unlisted case throw IllegalArgumentException. Every case casts its
     * arguments and the captured value, so wrong types throw ClassCastException.
     */
    fun invoke(p1: Any?, p2: Any?): Any? {
        return when (case) {
            0 -> {
                // This tests whether the p1 rectangle counts as inside the p2 rectangle. Swapping
                // them can change the answer in every mode except 11, where the overlap test is
                // symmetric.
                val previous = p1 as RectF
                val current = p2 as RectF
                val firstRect: RectF4 = RectConverter.toRect(previous)
                val secondRect: RectF4 = RectConverter.toRect(current)
                val mode: Int = (captured as FilterMode).mode
                when (mode) {
                    // Mode 11 accepts any overlap between the two rectangles. Every other mode
                    // needs the centre of the first rectangle to lie inside the second.
                    11 -> firstRect.overlaps(secondRect)
                    else -> {
                        val center: Long = firstRect.center()
                        // The containment test is half-open: a centre on the left or top edge
                        // counts as inside, and one on the right or bottom edge does not. A 0..10
                        // rectangle contains x = 0 but not x = 10.
                        BubbleMenuOffset.x(center) >= secondRect.left &&
                                BubbleMenuOffset.x(center) < secondRect.right &&
                                BubbleMenuOffset.y(center) >= secondRect.top &&
                                BubbleMenuOffset.y(center) < secondRect.bottom
                    }
                }
            }

            // Case 2 returns the captured context as the Application. A context of any other type
            // throws ClassCastException.
            2 -> {
                val scope: KoinScope = p1 as KoinScope
                val parameters: KoinParams = p2 as KoinParams
                (captured as Context) as Application
            }

            3 -> {
                // p1 carries the packed size, and p2 the packed value that maxHeight is taken
                // from.
                val size: Long = (p1 as DpVelocity).packedValue
                val maxHeight: Float = DpValue.maxHeight((p2 as DpValue).packedValue)
                val sheetState = captured as SheetStateHolder
                val builder: SheetAnchorBuilder = SheetAnchorBuilder(
                    maxHeight,
                    size,
                    sheetState
                )
                // A new PanelSetter is made on each call, so anchors from an earlier call never
                // carry over.
                val panelSetter: PanelSetter = PanelSetter()
                // The builder fills panelSetter, so anchors must be read only after this call.
                builder.invoke(panelSetter)
                val map: Map<SheetValue, Float> = panelSetter.anchors
                val sheetAnchors: SheetConfig = SheetConfig(
                    map
                )
                // The current value may name an anchor that the new map lacks; the when below maps
                // it onto one that exists.
                val value: SheetValue =
                    (sheetState.draggableState.currentValue as StateFlowHolder<*>).value as SheetValue
                // A Hidden sheet stays Hidden. A visible sheet moves to PartiallyExpanded when
                // that anchor exists, even if it is currently Expanded. It goes to Expanded only
                // when PartiallyExpanded is absent, and to Hidden when neither anchor exists.
                val target: SheetValue = when (value) {
                    SheetValue.Hidden -> SheetValue.Hidden

                    SheetValue.PartiallyExpanded, SheetValue.Expanded -> {
                        when {
                            map.containsKey(SheetValue.PartiallyExpanded) -> SheetValue.PartiallyExpanded
                            map.containsKey(SheetValue.Expanded) -> SheetValue.Expanded
                            else -> SheetValue.Hidden
                        }
                    }
                }
                // The anchors and the target are returned together so the caller can pair the new
                // anchor set with the value it should settle on.
                Pair(sheetAnchors, target)
            }

            4 -> {
                val composer: Composer = p1 as Composer
                val changed: Int = (p2 as Number).toInt()
                // This case masks changed with 3, not 0xB as the other composable cases do.
                if (changed and 3 != 2 || !(composer as ComposerImpl).skipping()) {
                    val rippleModifier: Modifier = ModifierFactory.clip(
                        androidx.compose.ui.layout.a.c(
                            ModifierCompanion.INSTANCE,
                            "indicatorRipple"
                        ),
                        RippleSpecFactory.resolve(
                            ColorTokens.indicatorShape,
                            composer,
                        )
                    )
                    val indication: Indication =
                        InteractionStateFactory.rememberRipple(
                            false,
                            0f,
                            composer,
                            0,
                            7,
                        )
                    IconButtonHelper.box(
                        androidx.compose.foundation.d_2.a(
                            rippleModifier,
                            captured as InteractionSource,
                            indication,
                        ),
                        composer,
                        0,
                    )
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
                Unit
            }

            5 -> {
                // Case 5 queues the changed objects for the recomposer and then wakes it.
                val changedObjects: Set<*> = p1 as Set<*>
                val snapshot: SnapshotContext = p2 as SnapshotContext
                val recomposer: ScopedStateHolder = captured as ScopedStateHolder
                // Filtering and queueing happen under the state lock so they cannot interleave
                // with the other users of snapshotInvalidations. The waker is taken inside the
                // same lock, so only one caller can get it.
                val waker = synchronized(recomposer.stateLock) {
                    // Changes are recorded only while the state is Idle or later. Before that,
                    // nothing is queued and nobody is woken.
                    if ((recomposer.state.value as LifecycleState).compareTo(LifecycleState.Idle) >= 0) {
                        val pendingModifications = recomposer.snapshotInvalidations
                        // Only a SnapshotSet exposes its backing arrays; any other Set goes to the
                        // plain loop below.
                        if (changedObjects is SnapshotSet) {
                            val backing = changedObjects.backingSet
                            val elements = backing.elements
                            val metadata = backing.metadata
                            // The final metadata word is never scanned. With 4 words, lastIndex is
                            // 2 and words 0 to 2 are read. Fewer than 2 words give a negative
                            // lastIndex and skip the scan.
                            val lastIndex: Int = metadata.size - 2
                            // Walks the hash set's control bytes and visits each occupied slot.
                            if (lastIndex >= 0) {
                                var index = 0
                                while (true) {
                                    var slot: Long = metadata[index]
                                    // A word is skipped whole when the mask test shows none of its
                                    // eight control bytes is full, so empty and deleted runs cost
                                    // one check per word.
                                    if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
                                        // Every word holds eight slots except the last one
                                        // visited. For earlier words index - lastIndex is
                                        // negative, its inverse is non-negative and the shift
                                        // gives 0, so count is 8. At index == lastIndex the
                                        // inverse is -1, the shift gives 1, and count is 7.
                                        val count: Int = 8 - ((index - lastIndex).inv() ushr 31)
                                        for (offset in 0 until count) {
                                            // A control byte with its high bit clear marks an
                                            // occupied slot. Shifting right by 8 after each offset
                                            // brings the next slot's byte into the low position.
                                            if ((slot and 0xFFL) < 128L) {
                                                // Slot position is word index times eight plus the
                                                // offset, so word 2, offset 3 reads element 19.
                                                val element = elements[(index shl 3) + offset]
                                                // Markers count as changes only when read in the
                                                // scope passed as 1. Every other object is always
                                                // queued.
                                                if (element !is SnapshotMarker || element.isReadIn(1)) {
                                                    pendingModifications.add(element)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        // A short word can only be the last one, so the scan ends
                                        // there and never reads past the metadata.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (index == lastIndex) {
                                        break
                                    }
                                    index++
                                }
                            }
                        } else {
                            // For a plain Set this applies the same marker filter as the
                            // control-byte scan above, so both paths queue the same elements.
                            for (element in changedObjects) {
                                if (element is SnapshotMarker && !element.isReadIn(1)) {
                                    continue
                                }
                                pendingModifications.add(element)
                            }
                        }
                        // takeWaker runs even when no element passed the filter, so a set that
                        // queued nothing can still wake the recomposer.
                        recomposer.takeWaker()
                    } else {
                        null
                    }
                }
                // The continuation is resumed after the lock is released, so the code it resumes
                // does not run while the lock is held.
                if (waker != null) {
                    (waker as ContinuationHolder<Unit>).resumeWith(
                        Result.success(Unit)
                    )
                }
                Unit
            }

            6 -> {
                val applied: Set<*> = p1 as Set<*>
                val snapshot: SnapshotContext = p2 as SnapshotContext
                // Case 6 sends the applied set to the captured emitter when it holds any
                // non-marker, or any marker read in scope 4.
                if (applied is SnapshotSet) {
                    val backing = applied.backingSet
                    val elements = backing.elements
                    val metadata = backing.metadata
                    // The bounds match case 5: words 0 to lastIndex are read, and none when
                    // metadata has fewer than 2 words.
                    val lastIndex: Int = metadata.size - 2
                    // Walks the hash set's control bytes and visits each occupied slot.
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var slot: Long = metadata[index]
                            // This is the same control-byte scan as in case 5, but here it only
                            // looks for a relevant element.
                            if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
                                val count: Int = 8 - ((index - lastIndex).inv() ushr 31)
                                for (offset in 0 until count) {
                                    if ((slot and 0xFFL) < 128L) {
                                        val element = elements[(index shl 3) + offset]
                                        // Here markers count only when read in scope 4, unlike the
                                        // 1 used in case 5.
                                        if (element !is SnapshotMarker || element.isReadIn(4)) {
                                            // captured is cast only on a match, so a set with no
                                            // relevant element never touches it.
                                            val emitter: Emitter = captured as Emitter
                                            // The whole applied set is sent, not just the matching
                                            // element. The early return means it is sent at most
                                            // once per call.
                                            emitter.trySend(applied)
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                    // A SnapshotSet with no relevant element sends nothing.
                    return Unit
                }
                // This is the fallback for other Set types and uses the same marker rule as the
                // scan, so both paths decide the same way.
                if (applied.any { it !is SnapshotMarker || it.isReadIn(4) }) {
                    val emitter: Emitter = captured as Emitter
                    // trySend does not suspend, so this call returns even if the emitter cannot
                    // take the set right away.
                    emitter.trySend(applied)
                }
                // An empty set, or one holding only markers not read in scope 4, returns without
                // sending.
                Unit
            }

            else -> throw IllegalArgumentException("case $case")
        }
    }
}
