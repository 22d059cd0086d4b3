package editpoints

import S0.Y_2
import S0.x_2
import kotlin.jvm.internal.Lambda
import u0.g1_2
import u0.p4_2

/**
 * Each instance draws one fixed piece of the edit-points bar, chosen by kind; the companion holds
 * one shared instance per kind, so kind alone decides the output.
 */
class EditPointsBarContent(
    arity: Int,
    @JvmField val kind: Int
) : Lambda<Unit>(arity), (y0.m_2, Int) -> Unit {

    /**
     * The changed mask carries recomposition flags; when its low bits (mask 11) equal 2 and the
     * composer allows skipping, nothing is drawn and the group is skipped instead.
     */
    override fun invoke(composer: y0.m_2, changed: Int) {
        when (kind) {
            0 -> {
                // Nothing changed and the composer may skip: jump to the group end
                if ((changed and 11) != 2 || !composer.x()) {
                    // Draws a text label from a string resource, leaving every other argument at
                    // its default as marked by the final bit mask.
                    p4_2.b(
                        E.i_2.I(composer, 2132017190), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.L()
                }
            }
            1 -> {
                if ((changed and 11) != 2 || !composer.x()) {
                    p4_2.b(
                        E.i_2.I(composer, 2132017767), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.L()
                }
            }
            2 -> {
                if ((changed and 11) != 2 || !composer.x()) {
                    p4_2.b(
                        E.i_2.I(composer, 2132017757), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.L()
                }
            }
            3 -> {
                if ((changed and 11) != 2 || !composer.x()) {
                    // Icon with content description "Back"; the icon comes from a shared getter
                    // rather than being built here.
                    g1_2.b(D.q_2.r(), "Back", null, 0L, composer, 48, 12)
                } else {
                    composer.L()
                }
            }
            4 -> {
                if ((changed and 11) != 2 || !composer.x()) {
                    p4_2.b(
                        E.i_2.I(composer, 2132017211), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.L()
                }
            }
            5 -> {
                if ((changed and 11) != 2 || !composer.x()) {
                    // Icon with content description "Add".
                    g1_2.b(oa.a.s(), "Add", null, 0L, composer, 48, 12)
                } else {
                    composer.L()
                }
            }
            6 -> {
                if ((changed and 11) != 2 || !composer.x()) {
                    p4_2.b(
                        E.i_2.I(composer, 2132017768), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.L()
                }
            }
            7 -> {
                // The same skip rule as the other kinds applies before the icon is built, so a
                // skipped pass never builds it.
                if ((changed and 11) != 2 || !composer.x()) {
                    // The delete icon is built once and cached
                    var icon = r5.a.W
                    // The built icon is kept in a shared static field, so later passes reuse it;
                    // two passes racing here would only build it twice.
                    if (icon == null) {
                        // A 24 by 24 viewport at 24 by 24 size, so path coordinates map one to one
                        // onto the drawn size.
                        val builder = Y0.e_2("Rounded.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = Y_2(x_2.b)
                        val path = g.f_2.d(6.0f, 19.0f)
                        path.r(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.x(8.0f)
                        path.r(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.F(9.0f)
                        path.r(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.w(8.0f)
                        path.r(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.G(10.0f)
                        // Closes the bin body before the lid is drawn as a second subpath.
                        path.o()
                        path.A(18.0f, 4.0f)
                        path.x(-2.5f)
                        path.z(-0.71f, -0.71f)
                        path.r(-0.18f, -0.18f, -0.44f, -0.29f, -0.7f, -0.29f)
                        path.w(9.91f)
                        path.r(-0.26f, 0.0f, -0.52f, 0.11f, -0.7f, 0.29f)
                        path.y(8.5f, 4.0f)
                        path.w(6.0f)
                        path.r(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                        path.C(0.45f, 1.0f, 1.0f, 1.0f)
                        path.x(12.0f)
                        path.r(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        path.C(-0.45f, -1.0f, -1.0f, -1.0f)
                        path.o()
                        // The path is only added to the builder once both subpaths are closed; the
                        // fill is the shared colour wrapped above.
                        Y0.e_2.a(builder, path.T, 0, fill)
                        icon = builder.b()
                        r5.a.W = icon
                    }
                    // Unlike the Back and Add icons, this one passes an explicit tint.
                    g1_2.b(icon, "Delete", null, x_2.g_3, composer, 3120, 4)
                } else {
                    composer.L()
                }
            }
            else -> {
                if ((changed and 11) == 2 && composer.x()) {
                    composer.L()
                }
            }
        }
    }

    companion object {
        @JvmField
        val CONTROL_MARKING_TEXT = EditPointsBarContent(2, 0)

        @JvmField
        val START_TEXT = EditPointsBarContent(2, 1)

        @JvmField
        val CONTROL_POINT_TEXT = EditPointsBarContent(2, 2)

        @JvmField
        val BACK_ICON = EditPointsBarContent(2, 3)

        @JvmField
        val DELETE_TEXT = EditPointsBarContent(2, 4)

        @JvmField
        val ADD_ICON = EditPointsBarContent(2, 5)

        @JvmField
        val FINISH_TEXT = EditPointsBarContent(2, 6)

        @JvmField
        val DELETE_ICON = EditPointsBarContent(2, 7)

        /**
         * Kind 8 falls through to the else branch and so renders nothing.
         */
        @JvmField
        val EMPTY = EditPointsBarContent(2, 8)
    }
}
