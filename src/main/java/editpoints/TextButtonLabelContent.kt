/*
 * Composable `(scope, composer, changed)` lambdas that draw one string-resource label each, passed
 * to `p4_2.b`, chosen by `kind`. The companion holds six shared instances. Kinds 2 and 4 show the
 * same resource, and so do kinds 1 and 5, the latter through the `else` branch. Every branch calls
 * `composer.L()` when `changed and 0x51` equals 16 and `composer.x()` is true.
 */
package editpoints

import Y.E0_2
import kotlin.jvm.internal.Lambda
import u0.p4_2
import y0.*

class TextButtonLabelContent(
    arity: Int,
    @JvmField val kind: Int
) : Lambda<Unit>(arity), (E0_2, y0.m_2, Int) -> Unit {

    // `scope` is not read, so the output depends only on `kind` and the skip check.
    override fun invoke(scope: E0_2, composer: y0.m_2, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 0x51) != 16 || !composer.x()) {
                    p4_2.b(
                        E.i_2.I(composer, 2132017756), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.L()
                }
            }
            1 -> {
                if ((changed and 0x51) != 16 || !composer.x()) {
                    p4_2.b(
                        E.i_2.I(composer, 2132017329), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.L()
                }
            }
            2 -> {
                if ((changed and 0x51) != 16 || !composer.x()) {
                    p4_2.b(
                        E.i_2.I(composer, 2132017766), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.L()
                }
            }
            3 -> {
                if ((changed and 0x51) != 16 || !composer.x()) {
                    p4_2.b(
                        E.i_2.I(composer, 2132017774), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.L()
                }
            }
            4 -> {
                if ((changed and 0x51) != 16 || !composer.x()) {
                    p4_2.b(
                        E.i_2.I(composer, 2132017766), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.L()
                }
            }
            else -> {
                if ((changed and 0x51) != 16 || !composer.x()) {
                    // Kinds 5 and above fall here and show the same resource as kind 1.
                    p4_2.b(
                        E.i_2.I(composer, 2132017329), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.L()
                }
            }
        }
    }

    // Each constant fixes kinds 0 to 5 in order, with arity 3. `SECOND_CREATE_GATES_START` and
    // `SECOND_CANCEL` draw the same labels as `CREATE_GATES_START` and `CANCEL`.
    companion object {
        @JvmField
        val SAVE = TextButtonLabelContent(3, 0)

        @JvmField
        val CANCEL = TextButtonLabelContent(3, 1)

        @JvmField
        val CREATE_GATES_START = TextButtonLabelContent(3, 2)

        @JvmField
        val FINISH = TextButtonLabelContent(3, 3)

        @JvmField
        val SECOND_CREATE_GATES_START = TextButtonLabelContent(3, 4)

        @JvmField
        val SECOND_CANCEL = TextButtonLabelContent(3, 5)
    }
}
