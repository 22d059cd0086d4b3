/*
 * Supplies icon and text slot content for menu, dialog and action buttons, chosen by a fixed index
 * in invoke. Eight indices show a localized string by resource id, and nine show an icon with an
 * accessibility label. Two of those icons are built inline from path data on first use and cached
 * in a static field; the others come from shared getters. The companion holds one instance per
 * index, from 0 to 16. Every invoke checks whether the composer may skip before emitting anything.
 */
package app.mainscreen

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.PathNode
import actionicons.CloseIcon
import actionicons.TagsIcon
import addicon.AddIcon
import clubicons.PostToClubIcon
import graphics.Colors
import graphics.SolidBrush
import iconpaths.PathStarts
import kotlin.jvm.internal.Lambda
import material.IconComposable
import material.TextComposable
import menuicon.MenuIcon
import personsearchicon.PersonSearchIcon
import resources.UiResources
import tagicons.TagsEditIcon
import vector.VectorImageBuilder
import vectorpaths.PathNodeList

// Icon and text slot content for menu, dialog and action buttons.
@Suppress("FunctionName")
class MenuActionLambda(arity: Int, val index: Int) : Lambda<Unit>(arity), Function2<Composer, Int, Unit> {
    /**
     * p2 carries the caller's change flags; this shape takes only the composer and those flags.
     */
    override fun invoke(p1: Composer, p2: Int) {
        val composer = p1
        // Nothing to emit when the composer can skip this group.
        if ((p2 and 0xb) == 2) {
            // The group is skipped only if p2 masked with 0xb equals 2 and the composer reports
            // skipping. With any other flags the content is emitted.
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // Indices above 15, and any negative index, reach the else branch; the companion uses 16
        // for it.
        when (index) {
            0 -> { // menuButton
                // Built once: the first composition finds no cached vector, builds it and stores
                // it in MenuIcon.cached.
                var icon = MenuIcon.cached
                if (icon == null) {
                    val builder = VectorImageBuilder("Filled.Menu", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = SolidBrush(Colors.black)
                    val path = PathNodeList(4, false)
                    // Bottom bar traced: (3,18) right 18 to (21,18), up 2 to (21,16), left to
                    // (3,16), then down 2 and closed, giving an 18 by 2 rectangle.
                    path.moveTo(3.0f, 18.0f)
                    path.horizontalLineToRelative(18.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.lineTo(3.0f, 16.0f)
                    path.verticalLineToRelative(2.0f)
                    path.close()
                    // The middle bar repeats the same steps 5 units higher, covering y 11 to 13.
                    path.moveTo(3.0f, 13.0f)
                    path.horizontalLineToRelative(18.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.lineTo(3.0f, 11.0f)
                    path.verticalLineToRelative(2.0f)
                    path.close()
                    // The top bar covers y 6 to 8 but is drawn the other way round: down to (3,8),
                    // right to (21,8), up to (21,6), then back to (3,6).
                    path.moveTo(3.0f, 6.0f)
                    path.verticalLineToRelative(2.0f)
                    path.horizontalLineToRelative(18.0f)
                    path.lineTo(21.0f, 6.0f)
                    path.lineTo(3.0f, 6.0f)
                    path.close()
                    // All three bars share one path and one black fill.
                    VectorImageBuilder.addPath(builder, path.nodes, 0, fill)
                    icon = builder.build()
                    MenuIcon.cached = icon
                }
                IconComposable.icon(icon, "Menu button", null, 0L, composer, 48, 12)
            }
            1 -> { // deleteLabelA
                // Text branches read their string through the composer and pass every other
                // argument as null, zero or false.
                TextComposable.text(UiResources.stringResource(composer, 2132017310), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            2 -> { // deleteLabelB
                TextComposable.text(UiResources.stringResource(composer, 2132017309), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            3 -> { // userSearchButton
                // Cached the same way as the menu icon, in PersonSearchIcon.cached.
                var icon = PersonSearchIcon.cached
                if (icon == null) {
                    val builder = VectorImageBuilder("Filled.PersonSearch", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val black = Colors.black
                    val headFill = SolidBrush(black)
                    // The head is a list of raw PathNode values. The relative move puts the pen at
                    // (6,8), and two half arcs of radius 4 reach (14,8) and come back, closing a
                    // circle centred on (10,8).
                    val head = ArrayList<Any>(32)
                    head.add(PathNode.MoveTo(10.0f, 8.0f))
                    head.add(PathNode.RelativeMoveTo(-4.0f, 0.0f))
                    head.add(PathNode.RelativeArcTo(4.0f, 4.0f, 0.0f, true, true, 8.0f, 0.0f))
                    head.add(PathNode.RelativeArcTo(4.0f, 4.0f, 0.0f, true, true, -8.0f, 0.0f))
                    VectorImageBuilder.addPath(builder, head, 0, headFill)
                    val bodyFill = SolidBrush(black)
                    val body = ArrayList<Any>(32)
                    // Body: from (10.35,14.01) a curve to (2,18), down to y 20, right to x 11.54,
                    // and a curve back to the start before Close.
                    body.add(PathNode.MoveTo(10.35f, 14.01f))
                    body.add(PathNode.CurveTo(7.62f, 13.91f, 2.0f, 15.27f, 2.0f, 18.0f))
                    body.add(PathNode.VerticalTo(20.0f))
                    body.add(PathNode.HorizontalTo(11.54f))
                    body.add(PathNode.CurveTo(9.07f, 17.24f, 10.31f, 14.11f, 10.35f, 14.01f))
                    body.add(PathNode.Close)
                    VectorImageBuilder.addPath(builder, body, 0, bodyFill)
                    val lensFill = SolidBrush(black)
                    // Lens ring: the curves go round a circle of radius 4 centred on (16,16) and
                    // end at (18.02,19.43). The three lines out to (20.59,22) and (22,20.59) and
                    // back form the handle.
                    val lens = PathStarts.startAt(19.43f, 18.02f)
                    lens.curveTo(19.79f, 17.43f, 20.0f, 16.74f, 20.0f, 16.0f)
                    lens.curveToRelative(0.0f, -2.21f, -1.79f, -4.0f, -4.0f, -4.0f)
                    lens.reflectiveCurveToRelative(-4.0f, 1.79f, -4.0f, 4.0f)
                    lens.curveToRelative(0.0f, 2.21f, 1.79f, 4.0f, 4.0f, 4.0f)
                    lens.curveToRelative(0.74f, 0.0f, 1.43f, -0.22f, 2.02f, -0.57f)
                    lens.lineTo(20.59f, 22.0f)
                    lens.lineTo(22.0f, 20.59f)
                    lens.lineTo(19.43f, 18.02f)
                    lens.close()
                    // This inner circle of radius 2 around (16,16) is traced bottom, left, top,
                    // right. That is opposite to the outer ring, so it stays unfilled under both
                    // nonzero and even-odd filling.
                    lens.moveTo(16.0f, 18.0f)
                    lens.curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                    lens.curveToRelative(0.0f, -1.1f, 0.9f, -2.0f, 2.0f, -2.0f)
                    lens.reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f)
                    lens.curveTo(18.0f, 17.1f, 17.1f, 18.0f, 16.0f, 18.0f)
                    lens.close()
                    VectorImageBuilder.addPath(builder, lens.nodes, 0, lensFill)
                    // Head, body and lens are three paths, each with its own black brush, all
                    // added to one vector.
                    icon = builder.build()
                    PersonSearchIcon.cached = icon
                }
                IconComposable.icon(icon, "User search button", null, 0L, composer, 48, 12)
            }
            4 -> { // addLabelA
                TextComposable.text(UiResources.stringResource(composer, 2132017670), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            5 -> { // addButton
                // addButton and addButtonB draw the same icon with the same label and differ only
                // in index.
                IconComposable.icon(AddIcon.get(), "Add", null, 0L, composer, 48, 12)
            }
            6 -> { // addLabelB
                TextComposable.text(UiResources.stringResource(composer, 2132017669), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            7 -> { // addButtonB
                IconComposable.icon(AddIcon.get(), "Add", null, 0L, composer, 48, 12)
            }
            8 -> { // closeButton
                IconComposable.icon(CloseIcon.get(), "Close", null, 0L, composer, 48, 12)
            }
            9 -> { // tagsLabelA
                TextComposable.text(UiResources.stringResource(composer, 2132017854), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            10 -> { // tagsButton
                // tagsButton and tagsButtonB share the label Tags but draw different icons.
                IconComposable.icon(TagsIcon.get(), "Tags", null, 0L, composer, 48, 12)
            }
            11 -> { // postLabel
                TextComposable.text(UiResources.stringResource(composer, 2132017718), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            12 -> { // postToClubButton
                IconComposable.icon(PostToClubIcon.get(), "Post to Club", null, 0L, composer, 48, 12)
            }
            13 -> { // tagsLabelB
                TextComposable.text(UiResources.stringResource(composer, 2132017198), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            14 -> { // tagsButtonB
                IconComposable.icon(TagsEditIcon.get(), "Tags", null, 0L, composer, 48, 12)
            }
            15 -> { // deleteLabelC
                TextComposable.text(UiResources.stringResource(composer, 2132017189), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            else -> { // deleteButton
                // Unlike the other icons, this one passes Colors.red where the rest pass 0L, along
                // with its own flag values.
                IconComposable.icon(UiResources.deleteIcon(), "Delete", null, Colors.red, composer, 3120, 4)
            }
        }
    }

    companion object {
        /**
         * Arity 2 matches Function2. Each shared instance differs only in index, which selects the
         * branch in invoke.
         */
        @JvmField val menuButton = MenuActionLambda(2, 0)
        @JvmField val deleteLabelA = MenuActionLambda(2, 1)
        @JvmField val deleteLabelB = MenuActionLambda(2, 2)
        @JvmField val userSearchButton = MenuActionLambda(2, 3)
        @JvmField val addLabelA = MenuActionLambda(2, 4)
        @JvmField val addButton = MenuActionLambda(2, 5)
        @JvmField val addLabelB = MenuActionLambda(2, 6)
        @JvmField val addButtonB = MenuActionLambda(2, 7)
        @JvmField val closeButton = MenuActionLambda(2, 8)
        @JvmField val tagsLabelA = MenuActionLambda(2, 9)
        @JvmField val tagsButton = MenuActionLambda(2, 10)
        @JvmField val postLabel = MenuActionLambda(2, 11)
        @JvmField val postToClubButton = MenuActionLambda(2, 12)
        @JvmField val tagsLabelB = MenuActionLambda(2, 13)
        @JvmField val tagsButtonB = MenuActionLambda(2, 14)
        @JvmField val deleteLabelC = MenuActionLambda(2, 15)
        @JvmField val deleteButton = MenuActionLambda(2, 16)
    }
}
