/*
 * Bundles several small composable bodies into one function object chosen by kind, with data
 * holding the value that body needs. Most kinds render one text line through u0.p4_2.b, taken from
 * a category name, a resolved title, a class name, a run label or a note label. Kind 21 emits each
 * child function inside its own node, and kind 28 hands off to a tab's icon. Any unlisted kind
 * throws IllegalArgumentException.
 */
package app.ui.screens

import y0.*
import app.compose.lambda.ShareError
import app.database.ComparisonRun
import app.details.NoteKind
import app.details.SegmentTab
import com.belvotra.control.api.DomaCategory
import com.belvotra.control.api.DallaviaEventClass
import kotlin.jvm.internal.Lambda

class ScreenLambda public constructor(
    val kind: Int,
    val data: Any?
) : Function2<Any?, Any?, Any?>, Lambda<Any?>(2) {

    public override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as y0.m_2
                // The body is skipped, emitting nothing, only when the masked second argument
                // equals 2 and impl.x() returns true, in which case impl.L() runs instead; p2 = 2
                // masks to 2, p2 = 3 masks to 3.
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return Unit
                    }
                }
                // Only the text and composer carry values here; the rest are null, zero or false
                // fillers, ending with 131070.
                u0.p4_2.b((data as DomaCategory).categoryname, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                return Unit
            }
            1 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return Unit
                    }
                }
                // The title goes through E.i_2.I with the composer before display, unlike kinds 0
                // and 2, which pass a string field directly.
                u0.p4_2.b(E.i_2.I(composer, (data as ShareError).title()), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                return Unit
            }
            2 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return Unit
                    }
                }
                u0.p4_2.b((data as DallaviaEventClass).className, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                return Unit
            }
            21 -> {
                val composer = p1 as y0.m_2
                // This mask is 3 rather than 0xb, so p2 = 10 gives 2 and may skip, whereas 10 and
                // 0xb gives 10.
                if (((p2 as Number).toInt() and 3) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return Unit
                    }
                }
                // The unchecked cast assumes each element takes a composer and an Int; children
                // run in list order, each given 0.
                val children = data as List<Function2<y0.m_2, Int, Any?>>
                val size = children.size
                for (i in 0 until size) {
                    val child = children[i]
                    val impl = composer as y0.p_2
                    // keyHash is read before the node starts, and A1.j_2.z runs only when impl.O
                    // is set or impl.G() differs from it.
                    val keyHash = impl.P_3
                    val constructor = k1.j_2.c
                    // impl.V before and impl.p(true) after each child keep these calls paired per
                    // element.
                    impl.V()
                    if (impl.O) {
                        impl.l(constructor)
                    } else {
                        impl.e0()
                    }
                    val setKeyHash = k1.j_2.g
                    if (impl.O || impl.G() != keyHash) {
                        A1.j_2.z(keyHash, impl, keyHash, setKeyHash)
                    }
                    child.invoke(composer, 0)
                    impl.p(true)
                }
                return Unit
            }
            24 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return Unit
                    }
                }
                val run = data as ComparisonRun
                // A null label falls back to the timestamp's string form, so an unlabeled run
                // shows its timestamp.
                val display = run.label ?: run.timestamp.toString()
                u0.p4_2.b(display, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                return Unit
            }
            27 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return Unit
                    }
                }
                u0.p4_2.b(E.i_2.I(composer, (data as NoteKind).textFieldLabel()), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                return Unit
            }
            // Instead of text, the composer goes straight to SegmentTab.SegmentIcon with 0.
            28 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return Unit
                    }
                }
                (data as SegmentTab).SegmentIcon(composer, 0)
                return Unit
            }
            else -> throw IllegalArgumentException("ScreenLambda kind $kind")
        }
    }
}
