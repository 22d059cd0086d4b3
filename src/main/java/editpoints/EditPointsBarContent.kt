/*
 * Composable `(composer, changed)` lambdas, each drawing one fixed text or icon chosen by `kind`,
 * with nine shared instances in the companion. Text branches resolve a string resource through
 * `E.i_2.I` and pass it to `p4_2.b`. Icon branches pass a Material icon and its content
 * description to `g1_2.b`. Each branch calls `composer.L()` instead of drawing when `changed and
 * 11` equals 2 and `composer.x()` is true.
 */
package editpoints

import S0.*
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.rounded.Delete
import kotlin.jvm.internal.Lambda
import u0.g1_2
import u0.p4_2
import y0.*

class EditPointsBarContent(
    arity: Int,
    @JvmField val kind: Int
) : Lambda<Unit>(arity), (y0.m_2, Int) -> Unit {

    // Only `kind` decides what is drawn. The `arity` given to `Lambda` does not affect the output.
    override fun invoke(composer: y0.m_2, changed: Int) {
        when (kind) {
            0 -> {
                // Nothing changed and the composer may skip: jump to the group end
                if ((changed and 11) != 2 || !composer.x()) {
                    // The label is looked up from the resource id through the composer each time
                    // this branch draws, not cached in the instance.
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
                    // "Back" is the content description for the arrow icon; it is fixed text, not
                    // a resource.
                    g1_2.b(Icons.AutoMirrored.Filled.ArrowBack, "Back", null, 0L, composer, 48, 12)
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
                    // The Add icon uses the same default trailing arguments as the Back icon.
                    g1_2.b(Icons.Filled.Add, "Add", null, 0L, composer, 48, 12)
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
                if ((changed and 11) != 2 || !composer.x()) {
                    // Material's Rounded.Delete.
                    val icon = Icons.Rounded.Delete
                    // This branch differs from Back and Add: it passes `x_2.g_3` in place of `0L`,
                    // with flags 3120 and 4.
                    g1_2.b(icon, "Delete", null, x_2.g_3, composer, 3120, 4)
                } else {
                    composer.L()
                }
            }
            else -> {
                // Kinds outside 0–7, including `EMPTY`, draw nothing. They only take the skip path
                // when its condition holds.
                if ((changed and 11) == 2 && composer.x()) {
                    composer.L()
                }
            }
        }
    }

    // The lambdas hold nothing but `kind`, so one shared instance per kind serves every caller.
    // Each constant below fixes kinds 0 to 8 in order, with arity 2.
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
         * Kind 8 has no branch of its own, so `EMPTY` lands in the `else` case and emits nothing.
         */
        @JvmField
        val EMPTY = EditPointsBarContent(2, 8)
    }
}
