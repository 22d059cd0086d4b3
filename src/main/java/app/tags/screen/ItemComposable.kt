/*
 * Renders one of two composable bodies, chosen by kind. Kind 0 draws a clickable row of a lazy
 * list of TagItem values. Any other kind fills a box with a loaded bitmap or a placeholder. The
 * constructor fields change meaning per kind: items is either the list or a Modifier, and span is
 * either the selection collection or a State holding a nullable Bitmap. Both bodies emit their
 * container node the same way: start a reusable node, create or reuse it, set the measure policy,
 * locals, key hash and modifier, emit the children, then close the node.
 */
package app.tags.screen

import android.graphics.Bitmap
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import app.ui.screens.ActionLambda
import app.widgets.ItemIcon
import asyncimage.AsyncImageScope
import asyncimage.AsyncImageState
import com.google.crypto.tink.shaded.protobuf.PlaceholderComposable
import graphics.AndroidImageBitmap
import graphics.Colors
import graphics.SolidColor
import helpers.ComposeHelpers
import icons.FilledIcons
import image.ImageComposables
import layout.Arrangements
import layout.BoxLayout
import layout.RowLayout
import layout.RowScopeInstance
import layout.Spacers
import lazy.LazyItemScope
import material.IconComposables
import material.TextComposables
import measure.ContentScales
import node.NodeUpdaters
import runtime.Composer
import runtime.ComposerImpl
import runtime.State
import runtime.Updater
import snapshots.SnapshotCollection
import ui.Alignments
import ui.ComposedModifiers
import ui.Modifier
import ui.ModifierCompanion
import vector.ClosePath
import vector.ImageVectorBuilder
import vector.LineTo
import vector.MoveTo
import vector.RelativeLineTo
import vector.VectorDefaults
import kotlin.jvm.internal.Lambda

/**
 * Called through Function4 with a scope, a per-call value (the index or the image state), the
 * composer and an integer of changed bits. Every argument is cast according to kind, so a
 * mismatched kind and argument set fails with ClassCastException.
 */
class ItemComposable(
    val items: Any?,
    val kind: Int,
    val span: Any?
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val itemScope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // When the caller left bits 6 clear, the composer is asked whether the scope
                // changed, adding 4 if it did or 2 if not. Otherwise the caller's bits are kept as
                // they are.
                var dirty = if ((changed and 6) == 0) {
                    (if ((composer as ComposerImpl).changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                // The index follows the same pattern, adding 32 for changed or 16 for unchanged
                // when bits 0x30 were clear.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as ComposerImpl).changed(index)) 32 else 16)
                }
                // Skips only when the mask gives exactly 146, meaning bits 2, 16 and 128 are set
                // and bit 1 is clear. Example: changed = 128 with both checks unchanged gives 2 or
                // 128 = 130, then 130 or 16 = 146, so a skipping composer jumps to the group end.
                // With changed = 0 the result is 18, and the row is composed again.
                if ((dirty and 0x93) == 146) {
                    val skipping = composer as ComposerImpl
                    if (skipping.isSkipping()) {
                        skipping.skipToGroupEnd()
                        return Unit
                    }
                }
                // The index must be within the list's bounds, and the element must be a TagItem,
                // or the cast throws.
                val item = (items as List<*>)[index] as TagItem
                val modifierCompanion = ModifierCompanion.instance
                val selected = span as SnapshotCollection
                // The whole padded row is clickable, and its handler receives the selection
                // collection and this item.
                val rowModifier = ClickableKt.clickable(
                    PaddingKt.padding(modifierCompanion, 0f, 12f, 1),
                    false, null, ActionLambda(selected, 13, item), 7
                )
                // Row node: icon, label, weighted spacer and a check mark when the item is selected
                val measurePolicy = RowLayout.rowMeasurePolicy(Arrangements.start, Alignments.top, composer, 0)
                val impl = composer as ComposerImpl
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val materialized = ComposedModifiers.materialize(rowModifier, composer)
                val nodeFactory = NodeUpdaters.nodeFactory
                // The node must exist, created on insertion and reused otherwise, before the
                // updaters below write its measure policy, locals, key hash and modifier.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                Updater.set(measurePolicy, NodeUpdaters.setMeasurePolicy, composer)
                Updater.set(localMap, NodeUpdaters.setResolvedCompositionLocals, composer)
                val setKeyHash = NodeUpdaters.setCompositeKeyHash
                // The key hash is written only on insertion or when the remembered value differs
                // from the current compound hash, so recompositions with an unchanged hash skip
                // the write.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeHelpers.updateCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                Updater.set(materialized, NodeUpdaters.setModifier, composer)
                val rowScope = RowScopeInstance.instance
                ItemIcon.draw(SizeKt.size(modifierCompanion, 24f), TagContentLambda(item, 1), composer, 6)
                val textModifier = PaddingKt.padding(modifierCompanion, 16f, 0f, 2)
                TextComposables.text(
                    item.name, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 48, 0, 131068
                )
                // With fill true, the weighted spacer takes all remaining width, which pushes the
                // optional check mark to the row's end.
                Spacers.spacer(rowScope.weight(modifierCompanion, 1f, true), composer)
                // A replaceable group wraps the optional check mark and is closed by end(false)
                // before end(true) closes the row node.
                impl.startReplaceGroup(1709667678)
                // Membership in the selection decides whether the check mark appears.
                if (selected.contains(item)) {
                    var checkIcon = FilledIcons.check
                    if (checkIcon == null) {
                        // Builds and caches the filled check mark vector
                        val builder = ImageVectorBuilder("Filled.Check", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                        val fillType = VectorDefaults.defaultFillType
                        val fill = SolidColor(Colors.black)
                        val nodes = ArrayList<Any>(32)
                        nodes.add(MoveTo(9f, 16.17f))
                        nodes.add(LineTo(4.83f, 12f))
                        nodes.add(RelativeLineTo(-1.42f, 1.41f))
                        nodes.add(LineTo(9f, 19f))
                        nodes.add(LineTo(21f, 7f))
                        nodes.add(RelativeLineTo(-1.41f, -1.41f))
                        nodes.add(ClosePath.instance)
                        ImageVectorBuilder.addPath(builder, nodes, 0, fill)
                        checkIcon = builder.build()
                        FilledIcons.check = checkIcon
                    }
                    IconComposables.icon(checkIcon, "Selected", null, 0L, composer, 48, 12)
                }
                impl.end(false)
                impl.end(true)
                return Unit
            }
            else -> {
                val imageScope = p1 as AsyncImageScope
                val state = p2 as AsyncImageState
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // Skips only when bit 128 is set and bits 1 and 512 are clear. Example: changed =
                // 128 skips on a skipping composer, while 129 or 640 composes again.
                if ((changed and 0x281) == 128) {
                    val skipping = composer as ComposerImpl
                    if (skipping.isSkipping()) {
                        skipping.skipToGroupEnd()
                        return Unit
                    }
                }
                // Here items carries the caller's Modifier, which sizes both the box and the image
                // to the maximum size.
                val modifier = items as Modifier
                val boxModifier = SizeKt.fillMaxSize(modifier, 1f)
                val measurePolicy = BoxLayout.boxMeasurePolicy(Alignments.topStart, false)
                val impl = composer as ComposerImpl
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val materialized = ComposedModifiers.materialize(boxModifier, composer)
                val nodeFactory = NodeUpdaters.nodeFactory
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                Updater.set(measurePolicy, NodeUpdaters.setMeasurePolicy, composer)
                Updater.set(localMap, NodeUpdaters.setResolvedCompositionLocals, composer)
                val setKeyHash = NodeUpdaters.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeHelpers.updateCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                Updater.set(materialized, NodeUpdaters.setModifier, composer)
                // A null value means no bitmap has loaded yet.
                val bitmap = (span as State).value as Bitmap?
                impl.startReplaceGroup(1881139713)
                // shown records whether the image was drawn, and the next group uses it to decide
                // whether to show the placeholder.
                val shown: Unit?
                if (bitmap == null) {
                    shown = null
                } else {
                    val imageModifier = SizeKt.fillMaxSize(modifier, 1f)
                    ImageComposables.image(
                        AndroidImageBitmap(bitmap), "Loading Image", imageModifier, ContentScales.imageScale,
                        composer, 24632, 232
                    )
                    shown = Unit
                }
                impl.end(false)
                // The placeholder gets its own replaceable group, separate from the image group.
                impl.startReplaceGroup(2124806738)
                // Placeholder while no bitmap is available
                if (shown == null) {
                    PlaceholderComposable.show(composer, 0)
                }
                impl.end(false)
                impl.end(true)
                return Unit
            }
        }
    }
}
