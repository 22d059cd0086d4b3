/*
 * Bundles thirty bodies behind one Function2, chosen by variantIndex, with captured and
 * changedFlags fixed at construction and read by whichever branch runs. Every branch except 21
 * treats the first argument as a Composer and the second as change flags. It casts captured to a
 * type particular to that branch and hands it to a call together with a flag word built from
 * changedFlags. Branch 21 instead takes a String and a position, reads an int and checks it
 * against the IntRange that the secondary constructor stores in captured. A captured value of the
 * wrong type makes the branch's cast throw ClassCastException.
 */
package app.compose.lambda

import K3.p_2
import L1.D_2
import L1.v_2
import app.feed.ActionLambda
import actions.UserViewModel
import app.split.ActivityActions
import activity.ActivityButtonLabels
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import c0.u_2
import c0.y_2
import com.belvotra.control.map.MapActivity
import editpoints.EditPointsActions
import editing.EditingButtonLabels
import g0.I0_2
import g0.V_2
import i4.s_2
import l0.L_2
import app.mainscreen.MainActivityCallbacks
import app.profile.ProfileActivityActions
import profile.ProfileButtonLabels
import promo.PromoButtonLabels
import app.ui.lambdas.PromoCodeCallbacks
import app.database.RoutePoint
import app.details.PointListItem
import app.details.SegmentTab
import app.ui.screens.ShareActions2
import app.settings.SubscriptionInfo
import u0.O2_2
import u0.v1_2
import y0.d_2

/**
 * Composable slot and recomposition lambdas. [variantIndex] selects the body;
 * [captured] and [changedFlags] are the values it closes over.
 */
class ScreenContent(
    @JvmField val captured: Any?,
    @JvmField val changedFlags: Int,
    @JvmField val variantIndex: Int,
) : Function2<Any?, Any?, Any?> {

    /** Parser step that reads an int and rejects values outside [range]. */
    constructor(changedFlags: Int, range: IntRange) : this(range, changedFlags, 21)

    /**
     * Returns Unit from every branch except 21, which returns early with a new p6.h_2.
     */
    override fun invoke(a: Any?, b: Any?): Any? {
        // Indices 0 to 28 have their own branches, and any other value, including negatives,
        // reaches the final else branch, which passes ProfileActivityActions to O2_2.q.
        when (variantIndex) {
            0 -> {
                val c = a as Composer
                // The button branches share this skip test: b masked with 0xb must equal 2 and the
                // composer must be skipping. A b of 2 may skip, while a b of 3 or 10 never does.
                if (((b as Number).toInt() and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    // Each button branch passes a fixed label object as the tenth argument after
                    // captured, with the same trailing 510, to O2_2.q.
                    val nd = ShareButtonLabels.label
                    // Bits 7 to 9 of changedFlags move to bits 1 to 3 and 0x30000000 is added. For
                    // changedFlags 0x80, shr 6 gives 2, and 14 keeps 2, and the result is
                    // 0x30000002.
                    val key = (changedFlags shr 6 and 14) or 0x30000000
                    O2_2.q(
                        captured as ShareActions2,
                        null, false, null, null, null, null, null, null, nd, c, key, 510,
                    )
                }
            }
            1 -> {
                val c = a as Composer
                if (((b as Number).toInt() and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    val nd = ActionButtonLabels.label
                    // The same construction with a shift of 3 uses bits 4 to 6 instead. For
                    // changedFlags 0x30, the shift gives 6, and 14 keeps 6, and the result is
                    // 0x30000006.
                    val key = (changedFlags shr 3 and 14) or 0x30000000
                    (O2_2::q)(
                        captured as ButtonAction,
                        null, false, null, null, null, null, null, null, nd, c, key, 510,
                    )
                }
            }
            2 -> {
                val c = a as Composer
                // Branches of this form have no skip test, ignore b and always make their call.
                // They pass changedFlags with bit 0 set through d_2.T, so 4 becomes 5 before that
                // call.
                val key = d_2.T(changedFlags or 1)
                s_2.e(captured as ScreenState, c, key)
            }
            3 -> {
                val c = a as Composer
                if (((b as Number).toInt() and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    val nd = ActivityButtonLabels.confirmLabel
                    // Without a shift, bits 1 to 3 of changedFlags are kept in place, so 0x0e
                    // gives 0x3000000e.
                    val key = changedFlags and 14 or 0x30000000
                    (O2_2::q)(
                        captured as ActivityActions,
                        null, false, null, null, null, null, null, null, nd, c, key, 510,
                    )
                }
            }
            4 -> {
                val c = a as Composer
                if (((b as Number).toInt() and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    // Uses the same captured ActivityActions as branch 3, but with the dismiss
                    // label and the shift-by-3 flag form.
                    val nd = ActivityButtonLabels.dismissLabel
                    val key = (changedFlags shr 3 and 14) or 0x30000000
                    (O2_2::q)(
                        captured as ActivityActions,
                        null, false, null, null, null, null, null, null, nd, c, key, 510,
                    )
                }
            }
            5 -> {
                val c = a as Composer
                val key = d_2.T(changedFlags or 1)
                P5.K_2.f(captured as RoutePoint, c, key)
            }
            6 -> {
                val c = a as Composer
                val key = d_2.T(changedFlags or 1)
                p6.q_2.a(captured as p_2, c, key)
            }
            7 -> {
                val c = a as Composer
                val key = d_2.T(changedFlags or 1)
                (captured as v_2).Content(c, key)
            }
            8 -> {
                val c = a as Composer
                val key = d_2.T(changedFlags or 1)
                (captured as D_2).Content(c, key)
            }
            9 -> {
                val c = a as Composer
                val key = d_2.T(changedFlags or 1)
                (captured as S.K_2).a(c, key)
            }
            10 -> {
                val c = a as Composer
                // These three branches mask b with 3 rather than 0xb. A b of 2 may skip, and so
                // may a b of 6, since 6 masked with 3 is also 2.
                if (((b as Number).toInt() and 3) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    val st = captured as Z.l_2
                    val block4 = st.b.f
                    // Here changedFlags carries an index rather than a flag word, and it is passed
                    // to block4.i.
                    val key = changedFlags
                    val loaded = block4.i(key)
                    // The a of the returned value is subtracted, so index 7 with an a of 5 gives
                    // 2, which is handed on with st.c and flags 0.
                    val key2 = key - loaded.a
                    (loaded.c as Z.h_2).c.invoke(st.c, key2, c, 0)
                }
            }
            11 -> {
                val c = a as Composer
                if (((b as Number).toInt() and 3) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    // Uses the same subtraction as branch 10, but the content comes from field g
                    // and is called with a0.k.a and flags 6.
                    val block3 = (captured as a0.i_2).b.g
                    val key = changedFlags
                    val loaded = block3.i(key)
                    val key2 = key - loaded.a
                    (loaded.c as a0.f_2).d.invoke(a0.k.a, key2, c, 6)
                }
            }
            12 -> {
                val c = a as Composer
                if (((b as Number).toInt() and 3) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    // Follows the same pattern again, reading field f and passing y_2.a with flags
                    // 0.
                    val block3 = (captured as u_2).b.f
                    val key = changedFlags
                    val loaded = block3.i(key)
                    val key2 = key - loaded.a
                    (loaded.c as c0.o_2).b.invoke(y_2.a, key2, c, 0)
                }
            }
            13 -> {
                val c = a as Composer
                val key = d_2.T(changedFlags or 1)
                V_2.g(captured as L_2, c, key)
            }
            14 -> {
                val c = a as Composer
                val key = d_2.T(changedFlags or 1)
                (captured as I0_2).a(c, key)
            }
            15 -> {
                val c = a as Composer
                val key = d_2.T(changedFlags or 1)
                (captured as ComposeView).Content(c, key)
            }
            16 -> {
                val c = a as Composer
                if (((b as Number).toInt() and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    val nd = EditingButtonLabels.actionLabel
                    val key = changedFlags and 14 or 0x30000000
                    (O2_2::q)(
                        captured as ActionLambda,
                        null, false, null, null, null, null, null, null, nd, c, key, 510,
                    )
                }
            }
            17 -> {
                val c = a as Composer
                if (((b as Number).toInt() and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    val nd = EditingButtonLabels.dismissLabel
                    val key = (changedFlags shr 3 and 14) or 0x30000000
                    (O2_2::q)(
                        captured as EditPointsActions,
                        null, false, null, null, null, null, null, null, nd, c, key, 510,
                    )
                }
            }
            18 -> {
                val c = a as Composer
                if (((b as Number).toInt() and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    val nd = EditingButtonLabels.confirmLabel
                    // Branches 17 to 19 all cast captured to EditPointsActions and differ only in
                    // their label and flag form.
                    val key = changedFlags and 14 or 0x30000000
                    (O2_2::q)(
                        captured as EditPointsActions,
                        null, false, null, null, null, null, null, null, nd, c, key, 510,
                    )
                }
            }
            19 -> {
                val c = a as Composer
                if (((b as Number).toInt() and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    val nd = EditingButtonLabels.closeLabel
                    val key = (changedFlags shr 3 and 14) or 0x30000000
                    (O2_2::q)(
                        captured as EditPointsActions,
                        null, false, null, null, null, null, null, null, nd, c, key, 510,
                    )
                }
            }
            20 -> {
                val c = a as Composer
                val key = d_2.T(changedFlags or 1)
                (captured as MapActivity).MapContent(c, key)
            }
            // This is the only branch that does not take a Composer: a is the input String and b
            // is the position within it.
            21 -> {
                // Reads an int at the given position and checks it against the captured range.
                val str = a as String
                val num = (b as Number).toInt()
                // p6.q_2.w runs on the string and position before the read, and its result is not
                // kept.
                p6.q_2.w(str, num, 0)
                // A UserViewModel built from changedFlags, 2 and p6.o_2.U performs the read and
                // must return a p6.h_2, or the cast throws.
                val h2 = UserViewModel(changedFlags, 2, p6.o_2.U)
                    .invoke(str, num) as p6.h_2
                // Field b of the result is the read int, and field a is carried unchanged into the
                // returned value.
                val updated = (h2.b as Number).toInt()
                val rng = captured as IntRange
                // Bounds are inclusive, as IntRange membership is. With a range of 1..12, 12
                // passes, while 13 throws p6.g_2 built from num, str and the message "13 not in
                // range 1..12".
                if (updated !in rng) {
                    throw p6.g_2(num, str, updated.toString() + " not in range " + rng)
                }
                // A fresh p6.h_2 is returned rather than h2 itself, holding the same a and the
                // checked int.
                return p6.h_2(h2.a, updated)
            }
            22 -> {
                val c = a as Composer
                val key = d_2.T(changedFlags or 1)
                (captured as SegmentTab).SegmentIcon(c, key)
            }
            23 -> {
                val c = a as Composer
                val key = d_2.T(changedFlags or 1)
                Za.l_2.K(captured as PointListItem, c, key)
            }
            24 -> {
                val c = a as Composer
                val key = d_2.T(changedFlags or 1)
                D.q_2.d(captured as MainActivityCallbacks, c, key)
            }
            25 -> {
                val c = a as Composer
                val key = d_2.T(changedFlags or 1)
                (captured as v1_2).Content(c, key)
            }
            26 -> {
                val c = a as Composer
                if (((b as Number).toInt() and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    // The promo button uses the same shift-by-3 flag form as branches 1, 4, 17, 19
                    // and the else branch.
                    val nd = PromoButtonLabels.label
                    val key = (changedFlags shr 3 and 14) or 0x30000000
                    (O2_2::q)(
                        captured as PromoCodeCallbacks,
                        null, false, null, null, null, null, null, null, nd, c, key, 510,
                    )
                }
            }
            27 -> {
                val c = a as Composer
                val key = d_2.T(changedFlags or 1)
                r5.D_2.e(captured as Y.i_2, c, key)
            }
            28 -> {
                val c = a as Composer
                val key = d_2.T(changedFlags or 1)
                B.e_2.d(captured as SubscriptionInfo, c, key)
            }
            else -> {
                // Catches any index other than 0 to 28, using the skip test and the shift-by-3
                // flag form of the button branches.
                val c = a as Composer
                if (((b as Number).toInt() and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    val nd = ProfileButtonLabels.label
                    val key = (changedFlags shr 3 and 14) or 0x30000000
                    (O2_2::q)(
                        captured as ProfileActivityActions,
                        null, false, null, null, null, null, null, null, nd, c, key, 510,
                    )
                }
            }
        }
        // Every branch except 21 reaches this return.
        return Unit
    }
}
