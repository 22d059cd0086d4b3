/*
 * Supplies composable slot content chosen by a fixed index. Three indices show a localized string
 * looked up by resource id, and one shows a notifications icon with an accessibility label. The
 * companion holds one shared instance per index, so callers pass these objects rather than new
 * lambdas. Each invoke first decides whether the composer may skip the group, then dispatches on
 * index. The icon vector is built on first use and kept in NotificationsIcon.cached for every
 * later composition.
 */
package app.mainscreen

import androidx.compose.runtime.Composer
import graphics.Colors
import graphics.SolidBrush
import iconpaths.PathStarts
import kotlin.jvm.internal.Lambda
import material.IconComposable
import material.TextComposable
import notificationsicon.NotificationsIcon
import resources.UiResources
import vector.VectorImageBuilder

// Slot content for text buttons and the activities badge.
@Suppress("FunctionName")
class ButtonLambda(arity: Int, val index: Int) :
    Lambda<Unit>(arity), Function3<Any, Composer, Int, Unit> {
    override fun invoke(p1: Any, p2: Composer, p3: Int) {
        // Nothing to emit when the composer can skip this group.
        if ((p3 and 0x51) == 16) {
            // Skipping needs both conditions: p3 masked with 0x51 must equal 16, and the composer
            // must report that it is skipping. Otherwise the branch below is emitted again.
            if (p2.skipping) {
                p2.skipToGroupEnd()
                return
            }
        }
        // Any index other than 0, 1 or 2 reaches the else branch, so index 3 and any out-of-range
        // value show the same text.
        when (index) {
            0 -> { // textButtonA
                // The string is read through the composer, and every other text argument is passed
                // as null, zero or false.
                TextComposable.text(UiResources.stringResource(p2, 2132017329), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 0, 0, 131070)
            }
            1 -> { // activitiesBadge
                // A null cache means this is the first use: the vector is built once, stored, and
                // reused by later compositions.
                var icon = NotificationsIcon.cached
                if (icon == null) {
                    val builder = VectorImageBuilder("Filled.Notifications", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = SolidBrush(Colors.black)
                    // First subpath traced: (12,22) curves to (14,20), runs left 4 to (10,20) and
                    // curves back to (12,22), closing a small shape at the bottom.
                    val path = PathStarts.startAt(12.0f, 22.0f)
                    path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.horizontalLineToRelative(-4.0f)
                    path.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                    path.close()
                    // Second subpath: from (18,16) up to (18,11), over the top through (12,2.5)
                    // and down to (6,16), out to (4,18) and (4,19), across 16 to (20,19), then
                    // back to (18,16). Its points mirror each other around x = 12.
                    path.moveTo(18.0f, 16.0f)
                    path.verticalLineToRelative(-5.0f)
                    path.curveToRelative(0.0f, -3.07f, -1.64f, -5.64f, -4.5f, -6.32f)
                    path.lineTo(13.5f, 4.0f)
                    path.curveToRelative(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f)
                    path.reflectiveCurveToRelative(-1.5f, 0.67f, -1.5f, 1.5f)
                    path.verticalLineToRelative(0.68f)
                    path.curveTo(7.63f, 5.36f, 6.0f, 7.92f, 6.0f, 11.0f)
                    path.verticalLineToRelative(5.0f)
                    path.lineToRelative(-2.0f, 2.0f)
                    path.verticalLineToRelative(1.0f)
                    path.horizontalLineToRelative(16.0f)
                    path.verticalLineToRelative(-1.0f)
                    path.lineToRelative(-2.0f, -2.0f)
                    path.close()
                    // Both subpaths go into one path with a single black fill.
                    VectorImageBuilder.addPath(builder, path.nodes, 0, fill)
                    icon = builder.build()
                    NotificationsIcon.cached = icon
                }
                IconComposable.icon(icon, "Activities button", null, 0L, p2, 48, 12)
            }
            2 -> { // textButtonB
                TextComposable.text(UiResources.stringResource(p2, 2132017330), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 0, 0, 131070)
            }
            else -> { // textButtonC
                TextComposable.text(UiResources.stringResource(p2, 2132017333), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 0, 0, 131070)
            }
        }
    }

    companion object {
        /**
         * Arity 3 matches Function3. The four instances differ only in index, which picks the
         * branch in invoke.
         */
        @JvmField val textButtonA = ButtonLambda(3, 0)
        @JvmField val activitiesBadge = ButtonLambda(3, 1)
        @JvmField val textButtonB = ButtonLambda(3, 2)
        @JvmField val textButtonC = ButtonLambda(3, 3)
    }
}
