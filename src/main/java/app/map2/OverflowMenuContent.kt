/*
 * Renders the content of two top-bar actions, chosen by variant. Variant 0 shows a spinner while
 * the state is loading and otherwise a three-dot icon, followed by the detail more menu. Variant 1
 * shows a share icon followed by the share menu. Both vector icons are built on first use and
 * stored in static fields, so later compositions reuse them. Each variant remembers a
 * StateCallbackLambda keyed on the callback and the flag state, and passes it and the current flag
 * value to its menu.
 */
package app.map2

import app.composition.Composer
import app.composition.ComposerImpl
import app.composition.SlotMarker
import app.composition.StateValue
import app.glyphs.ShareIconCache
import app.graphics.Colors
import app.graphics.SolidColor
import app.icons.RoundedIcons
import app.material.IconComposables
import app.material.ProgressIndicators
import app.menus.DetailMenus
import app.shapes.PathStart
import app.ui.EmptyModifier
import app.vector.ImageVectorBuilder
import app.vector.VectorDefaults
import kotlin.jvm.internal.Lambda

class OverflowMenuContent(
    private val state: MapUiState,
    private val callback: (Any?) -> Unit,
    private val flagState: StateValue<Boolean>,
    // Accepted but never read; both variants are built the same way.
    flags: Int,
    private val variant: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        c: Composer,
        changed: Int
    ) {
        // This sentinel is compared by identity with the remembered slot to detect that nothing
        // has been stored yet, as happens on the first composition.
        val empty = SlotMarker.EMPTY
        when (variant) {
            0 -> {
                // Nothing changed and the composer may skip this group.
                if ((changed and 0xb) == 2) {
                    val composer = c as ComposerImpl
                    if (composer.isSkipping()) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // The two branches use different replace-group keys, so the composer treats the
                // spinner and the icon as distinct content when isLoading flips. Each start is
                // closed by the endGroup at the end of its branch.
                if (state.isLoading) {
                    val composer = c as ComposerImpl
                    composer.startReplaceGroup(-392290517)
                    ProgressIndicators.circular(
                        androidx.compose.foundation.layout.a.l(EmptyModifier.INSTANCE, 8f),
                        0L,
                        0.0f,
                        0L,
                        0,
                        composer,
                        6,
                        30
                    )
                    composer.endGroup(false)
                } else {
                    val composer = c as ComposerImpl
                    composer.startReplaceGroup(-392290422)
                    // The icon is built once and cached.
                    var moreVertIcon = RoundedIcons.moreVertIcon
                    if (moreVertIcon == null) {
                        val builder =
                            ImageVectorBuilder("Rounded.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = VectorDefaults.FILL_TYPE
                        val solid = SolidColor(Colors.BLACK)
                        // Each subpath traces a dot of radius 2 in four curve segments. The first
                        // starts at (12,8) and passes through (14,6), (12,4) and (10,6) before
                        // returning to its start, so it is centred on (12,6). The next two dots
                        // are centred on (12,12) and (12,18).
                        val pathBuilder = PathStart.startAt(12.0f, 8.0f)
                        pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        pathBuilder.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                        pathBuilder.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f)
                        pathBuilder.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                        pathBuilder.close()
                        pathBuilder.moveTo(12.0f, 10.0f)
                        pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        pathBuilder.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                        pathBuilder.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                        pathBuilder.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                        pathBuilder.close()
                        pathBuilder.moveTo(12.0f, 16.0f)
                        pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        pathBuilder.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                        pathBuilder.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                        pathBuilder.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                        pathBuilder.close()
                        // All three subpaths are added as a single path filled with solid black.
                        ImageVectorBuilder.addPath(builder, pathBuilder.nodes, 0, solid)
                        moreVertIcon = builder.build()
                        // Because the built vector is stored here, this branch of the null check
                        // runs only while the cache is still empty.
                        RoundedIcons.moreVertIcon = moreVertIcon
                    }
                    IconComposables.icon(moreVertIcon, "Menu", null, 0L, composer, 48, 12)
                    composer.endGroup(false)
                }
                val flag = flagState.value
                val composer = c as ComposerImpl
                // Using plain or instead of || makes both changed calls run every time, so each
                // key is compared and recorded in the composer on every pass. Short-circuiting
                // would skip recording flagState whenever the callback changed.
                val invalid = composer.changed(callback) or composer.changed(flagState)
                var onToggle: Any? = composer.rememberedValue()
                // A fresh callback is created when either key changed or the slot still holds the
                // empty marker, and it is written back so later passes reuse it. Otherwise the
                // stored instance is reused as it is.
                if (invalid || onToggle === empty) {
                    onToggle = StateCallbackLambda(callback, flagState, 0)
                    composer.updateRememberedValue(onToggle)
                }
                // The flag value read above and the remembered callback go to the menu together
                // with the whole state.
                DetailMenus.moreMenu(state, flag, onToggle as (Any?) -> Unit, composer, 8)
            }

            else -> {
                // Nothing changed and the composer may skip this group.
                if ((changed and 0xb) == 2) {
                    val composer = c as ComposerImpl
                    if (composer.isSkipping()) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // The icon is built once and cached.
                var shareIcon = ShareIconCache.shareIcon
                // The share glyph follows the same build-and-store pattern as the three-dot icon,
                // cached in ShareIconCache.
                if (shareIcon == null) {
                    val builder =
                        ImageVectorBuilder("Rounded.Share", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val defaultFillType = VectorDefaults.FILL_TYPE
                    val solid = SolidColor(Colors.BLACK)
                    val pathBuilder = PathStart.startAt(18.0f, 16.08f)
                    pathBuilder.curveToRelative(-0.76f, 0.0f, -1.44f, 0.3f, -1.96f, 0.77f)
                    pathBuilder.lineTo(8.91f, 12.7f)
                    pathBuilder.curveToRelative(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f)
                    pathBuilder.reflectiveCurveToRelative(-0.04f, -0.47f, -0.09f, -0.7f)
                    pathBuilder.lineToRelative(7.05f, -4.11f)
                    pathBuilder.curveToRelative(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f)
                    pathBuilder.curveToRelative(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f)
                    pathBuilder.reflectiveCurveToRelative(-1.34f, -3.0f, -3.0f, -3.0f)
                    pathBuilder.reflectiveCurveToRelative(-3.0f, 1.34f, -3.0f, 3.0f)
                    pathBuilder.curveToRelative(0.0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f)
                    pathBuilder.lineTo(8.04f, 9.81f)
                    pathBuilder.curveTo(7.5f, 9.31f, 6.79f, 9.0f, 6.0f, 9.0f)
                    pathBuilder.curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
                    pathBuilder.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f)
                    pathBuilder.curveToRelative(0.79f, 0.0f, 1.5f, -0.31f, 2.04f, -0.81f)
                    pathBuilder.lineToRelative(7.12f, 4.16f)
                    pathBuilder.curveToRelative(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
                    pathBuilder.curveToRelative(0.0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f)
                    pathBuilder.reflectiveCurveToRelative(2.92f, -1.31f, 2.92f, -2.92f)
                    pathBuilder.reflectiveCurveToRelative(-1.31f, -2.92f, -2.92f, -2.92f)
                    pathBuilder.close()
                    ImageVectorBuilder.addPath(builder, pathBuilder.nodes, 0, solid)
                    shareIcon = builder.build()
                    ShareIconCache.shareIcon = shareIcon
                }
                // This branch has no replace group because it always draws the same icon, and the
                // raw composer c is passed directly.
                IconComposables.icon(shareIcon, "Share", null, 0L, c, 48, 12)
                val flag = flagState.value
                val composer = c as ComposerImpl
                // The same non-short-circuit key check as in variant 0 applies here, so both keys
                // are recorded on every pass.
                val invalid = composer.changed(callback) or composer.changed(flagState)
                var onToggle: Any? = composer.rememberedValue()
                if (invalid || onToggle === empty) {
                    // Variant 1 of StateCallbackLambda is paired with the share menu, and variant
                    // 0 with the more menu.
                    onToggle = StateCallbackLambda(callback, flagState, 1)
                    composer.updateRememberedValue(onToggle)
                }
                DetailMenus.shareMenu(state, flag, onToggle as (Any?) -> Unit, composer, 8)
            }
        }
    }

}
