/*
 * Behaves as a two-argument function whose branch is chosen by type, mixing composable content
 * with text scanning. Types 2 and 3 take an input String and a start offset and return an end
 * index paired with a parsed number or a matched range, throwing when too few characters match;
 * type 2 gets its range from a nested ReactionLabel before parsing it. Type 0, type 1 and every
 * type outside 0 to 3 work through the composer and return Unit. The roles of params and the two
 * Ints change with type and must match the casts in each branch.
 */
package app.feed

import y0.*
import android.graphics.PorterDuffColorFilter
import android.os.Build
import app.theme.ColorTheme
import u0.p4_2

class ReactionLabel(
    private val params: Any?,
    private val selectedIndex: Int,
    private val roadDistanceKm: Int,
    private val type: Int
): Function2<Any?, Any?, Any?> {

    /**
     * Type 3: selectedIndex is the most characters accepted and roadDistanceKm the fewest.
     */
    constructor(
        selectedIndex: Int,
        roadDistanceKm: Int,
        predicate: Function1<Char, Boolean>
    ) : this(predicate, selectedIndex, roadDistanceKm, 3)

    constructor(
        selectedIndex: Int,
        roadDistanceKm: Int,
        parser: Function2<String, IntRange, Number>
    ) : this(parser, selectedIndex, roadDistanceKm, 2)

    /**
     * Type 0; the callback comes second here but is stored as params.
     */
    constructor(
        selectedIndex: Int,
        onSelected: Function1<Any?, Unit>,
        roadDistanceKm: Int
    ) : this(onSelected, selectedIndex, roadDistanceKm, 0)

    override fun invoke(
        p0: Any?,
        p1: Any?
    ): Any? = when(type){
        0-> {
            val composer = p0 as y0.m_2
            (p1 as Number).toInt()
            // roadDistanceKm or 1 sets the lowest bit, so 4 becomes 5 while 5 stays 5.
            com.google.android.gms.internal.play_billing.B_2.i(
                selectedIndex,
                params as Function1<Any?, Unit>,
                composer,
                y0.d_2.T(roadDistanceKm or 1)
            )
            Unit
        }

        1-> {
            val composer = p0 as y0.m_2
            if (((p1 as Number).toInt() and 0xb) == 2 && (composer as y0.p_2).x()) {
                composer.L()
            } else {
                val selectedReactionIndex = ((params as y0.Y_2).value as Number).toInt()
                // Only the label matching the index held in params gets
                // ColorTheme.selectedTextColor; both show roadDistanceKm plus " x", for example "3
                // x".
                if (selectedIndex == selectedReactionIndex ) {
                    val composerImpl = composer as y0.p_2
                    composerImpl.S(-1558454521)
                    p4_2.b(
                        "$roadDistanceKm x",
                        null,
                        ColorTheme.selectedTextColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composerImpl,
                        384,
                        0,
                        131066
                    )
                    composerImpl.p(false)
                }
                else {
                    val composerImpl = composer as y0.p_2
                    composerImpl.S(-1558454415)
                    p4_2.b(
                        "$roadDistanceKm x",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composerImpl,
                        0,
                        0,
                        131070
                    )
                    composerImpl.p(false)
                }
            }
            Unit
        }

        2-> {
            val input = p0 as String
            val s0 = p1 as Int
            val i = roadDistanceKm
            val i1 = selectedIndex
            p6.q_2.w(input, s0, 0)
            try {
                // The nested ReactionLabel gets the two counts swapped, and its result must carry
                // an end index in a and an IntRange in b.
                val iRange = ReactionLabel(i, i1, p6.p_2.T).invoke(input, s0) as p6.h_2<*>
                val end = iRange.a
                val range = iRange.b as IntRange
                // An empty range fails with "expected integer", so the parser never receives one.
                if (range.isEmpty()) {
                    throw p6.g_2(s0, input, "expected integer")
                }
                val number = (params as Function2<String, IntRange, Number>).invoke(
                    input,
                    range
                )
                p6.h_2(end, number)
            } catch (ex: p6.y_2) {
                // Rethrown as g_2 with the start offset, using "found " plus ex.V as the message
                // and ex.U as the index.
                val reason = "found ${ex.V}"
                val index = ex.U
                val startIndexApplied = p6.q_2.e(
                    reason,
                    i1,
                    i,
                    index
                )
                throw p6.g_2(s0, input, startIndexApplied)
            } catch (e: p6.b_2) {

                // Unlike the case above, the index passed on is selectedIndex, and the message is
                // e.U as text.
                val startIndexApplied = p6.q_2.e(
                    e.U.toString(),
                    i1,
                    i,
                    i1
                )
                throw p6.g_2(s0, input, startIndexApplied)
            }
        }
        3-> {
            val input = p0 as String
            val s0 = p1 as Int
            val i = selectedIndex
            val i1 = roadDistanceKm
            // Fails when the minimum exceeds the maximum, for example roadDistanceKm 3 with
            // selectedIndex 2.
            require(i >= i1) { "min m=$i1 cannot be greater than max=$i" }
            var index = s0
            p6.q_2.w(input, s0, 0)
            // Stops at the end of input, at the first rejected character, or once selectedIndex
            // characters are taken.
            while (index < input.length && index - s0 < i) {
                if ((params as Function1<Char, Boolean>).invoke(input[index])) {
                    index++
                } else {
                    break
                }
            }
            val count: Int = index - s0
            // Example: input "ab12x" from offset 2, with maximum 5, minimum 1 and a predicate
            // accepting only digits, stops at 4, so count is 2 and the result pairs 4 with 2 until
            // 4.
            if (count >= i1) {
                p6.h_2(
                    index,
                    s0.until(index)
                )
            } else {
                // With too few matches, reaching the end of input throws b_2 with the shortfall
                // (minimum 3 and count 1 give 2); otherwise y_2 gets the stop index, the minimum
                // and the count.
                if (index >= input.length) {
                    throw p6.b_2(
                        input,
                        p6.e_2(i1 - count)
                    )
                }

                throw p6.y_2(
                    input,
                    index,
                    i1,
                    count
                )
            }
        }
        else -> {
            val composer = p0 as y0.m_2
            if (((p1 as Number).toInt() and 0xb) == 2 && (composer as y0.p_2).x()) {
                composer.L()
            } else {
                val changed = roadDistanceKm
                // The painter call gets roadDistanceKm masked with 0xe; the draw call gets its
                // 0x70 bits plus 8, so 0x35 gives 0x38 there.
                val painter = C7.a.B(selectedIndex, changed and 0xe, composer)
                val tint = ((composer as y0.p_2).k(u0.t0_2.a) as u0.q0).a
                // Mode 5 is used with the tint; API 29 and above builds the filter through S0.p_2,
                // and older versions build it through PorterDuffColorFilter with the converted
                // tint and mode.
                val colorFilter = S0.n_2(
                    tint,
                    5,
                    if (Build.VERSION.SDK_INT >= 29) S0.p_2.a.a(tint, 5)
                    else PorterDuffColorFilter(S0.P_2.I(tint), S0.P_2.L(5))
                )
                // params must be a String in this branch.
                P5.K_2.c(
                    painter,
                    params as String,
                    null,
                    null,
                    null,
                    0.0f,
                    colorFilter,
                    composer,
                    changed and 0x70 or 8,
                    60
                )
            }
            Unit
        }
    }
}
