/*
 * Draws one settings row per index for the share screen, each reading the ShareUiState held in
 * state and passing callbacks with a distinct index to ViewModelUpdateLambda for changes. Indexes
 * 0, 1, 2 and 4 pair a LabeledValue caption with an x3_2.b call over a fixed float range for
 * transparency, line width, border width and point size. Index 3 and every other index build a row
 * inline holding 16 sp text, a Y.f_2.b element and an androidx.compose.material3 control bound to
 * showPoints or showPointsTable. Each branch first checks the flags for skipping, and all return
 * Z9.B_2.a.
 */
package app.ui.screens

import Y.C0_2
import y0.*
import Y.F0_2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import u0.p4_2
import u0.q0
import u0.o
import u0.t0_2
import u0.x3_2

import y0.Y_2

import components.LabeledValue

/**
 * state is only read here, cast to ShareUiState on each use; callbacks is never called directly,
 * only wrapped in ViewModelUpdateLambda.
 */
class CategoryItemContent(
    val state: Y_2,
    val callbacks: RouteShareViewModel,
    val index: Int
) : kotlin.jvm.internal.Lambda<Any?>(3), Function3<Any?, y0.m_2, Int, Any?> {
    /**
     * item is never read, so index alone picks the row; a state value that is not a ShareUiState
     * throws ClassCastException at its first cast.
     */
    override fun invoke(item: Any?, composer: y0.m_2, flags: Int): Any? {
        when (index) {
            0 -> {
                // Skip when nothing changed and the composer allows skipping
                if ((flags and 0x51) == 16 && (composer as y0.p_2).x()) {
                    (composer as y0.p_2).L()
                } else {
                    // The caption comes from E.i_2.I with an integer that differs per row:
                    // 2132017907 here, counting down to 2132017905 for border width.
                    val label = E.i_2.I(composer, 2132017907)
                    // toInt truncates before the percent sign is added, so a transparency of 37.9
                    // shows as 37%.
                    LabeledValue(label, "${(state.value as ShareUiState).transparency.toInt()}%", composer, 0)
                    val progress = (state.value as ShareUiState).transparency
                    // The 0 to 100 range matches the percent caption; this call passes 0 where
                    // rows 1, 2 and 4 pass 30, 10 and 30, and trailing ints 0 and 492 instead of
                    // 196608 and 460.
                    val progressRange = ra.d_2(0.0f, 100.0f)
                    x3_2.b(progress, ViewModelUpdateLambda(callbacks, 1), null, false, progressRange, 0, null, null, null, composer, 0, 492)
                }
            }

            1 -> {
                // Among bits 0x01, 0x10 and 0x40 only 0x10 may be set for a skip: flags 0x12 masks
                // to 0x10 and can skip if x() agrees, while 0x11 masks to 0x11 and always draws.
                if ((flags and 0x51) == 16 && (composer as y0.p_2).x()) {
                    (composer as y0.p_2).L()
                } else {
                    val label = E.i_2.I(composer, 2132017906)
                    LabeledValue(label, (state.value as ShareUiState).lineWidth.toInt().toString(), composer, 0)
                    val progress10 = (state.value as ShareUiState).lineWidth
                    val progressRange20 = ra.d_2(0.0f, 30.0f)
                    // A range of 0 to 30 with 30 passed as the next argument; the line width label
                    // truncates with toInt, so 12.7 shows as 12 while the slider keeps 12.7.
                    x3_2.b(progress10, ViewModelUpdateLambda(callbacks, 2), null, false, progressRange20, 30, null, null, null, composer, 196608, 460)
                }
            }

            2 -> {
                if ((flags and 0x51) == 16 && (composer as y0.p_2).x()) {
                    (composer as y0.p_2).L()
                } else {
                    val label = E.i_2.I(composer, 2132017905)
                    LabeledValue(label, (state.value as ShareUiState).borderWidth.toString(), composer, 0)
                    val progress14 = (state.value as ShareUiState).borderWidth
                    val progressRange33 = ra.d_2(0.0f, 5.0f)
                    // Border width uses 0 to 5 with 10 passed where the line width row passes 30; the
                    // label prints the raw value, so 2.5 shows as "2.5" with no rounding.
                    x3_2.b(progress14, ViewModelUpdateLambda(callbacks, 3), null, false, progressRange33, 10, null, null, null, composer, 196608, 460)
                }
            }

            // Index 3 builds its row inline: it gathers a measure policy from C0_2.b, the
            // composer's P_3 hash, its m() map and the modifier from L0.a.d before creating or
            // reusing the node, then hands each to y0.d_2.O with its own k1.j_2 target.
            3 -> {
                if ((flags and 0x51) == 16 && (composer as y0.p_2).x()) {
                    (composer as y0.p_2).L()
                } else {
                    val alignment = L0.b_2.k
                    val modifier = L0.n_2.a
                    val measurePolicy = C0_2.b(Y.o_2.a, alignment, composer, 48)
                    val composerImpl = composer as y0.p_2
                    val compositeKeyHash = composerImpl.P_3
                    val localMap = composerImpl.m()
                    val materialized = L0.a.d(modifier, composer)
                    val constructor = k1.j_2.b
                    composerImpl.V()
                    // Create the row node when inserting, otherwise reuse the existing one
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.e0()
                    }
                    y0.d_2.O(measurePolicy, k1.j_2.f, composer)
                    y0.d_2.O(localMap, k1.j_2.e, composer)
                    val setCompositeKeyHash = k1.j_2.g
                    // A1.j_2.z runs only on insert or when G() no longer equals the hash read
                    // above, so a reused row with an unchanged hash skips it.
                    if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
                        A1.j_2.z(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    y0.d_2.O(materialized, k1.j_2.d, composer)
                    val rowScope = F0_2.a
                    val text = E.i_2.I(composer, 2132017792)
                    val defaultStyle = TextStyle.Default
                    val contentColorLocal = t0_2.a
                    // The text colour is the o field of the q0 read through k from t0_2.a, turned
                    // into a Color through toULong, with font size fixed at 16.sp.
                    val color = (composerImpl.k(contentColorLocal) as q0).o
                    val fontSize = 16.sp
                    p4_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyle(color = Color(color.toULong()), fontSize = fontSize), composer, 0, 0, 65534)
                    // rowScope.b receives the bare modifier with 1.0f and true, and its result
                    // goes to Y.f_2.b between the text and the control.
                    Y.f_2.b(rowScope.b(modifier, 1.0f, true), composer)
                    val checked = (state.value as ShareUiState).showPoints
                    // The control shows showPoints and reports through ViewModelUpdateLambda index
                    // 4.
                    androidx.compose.material3.a.a(checked, ViewModelUpdateLambda(callbacks, 4), null, null, false, null, null, composer, 0)
                    composerImpl.p(true)
                }
            }

            4 -> {
                if ((flags and 0x51) == 16 && (composer as y0.p_2).x()) {
                    (composer as y0.p_2).L()
                } else {
                    val label = E.i_2.I(composer, 2132017791)
                    LabeledValue(label, (state.value as ShareUiState).pointSize.toInt().toString(), composer, 0)
                    val progress = (state.value as ShareUiState).pointSize
                    val progressRange30 = ra.d_2(0.0f, 30.0f)
                    // Reads pointSize on a 0 to 30 slider, labelled through toInt like the line
                    // width row.
                    x3_2.b(progress, ViewModelUpdateLambda(callbacks, 5), null, false, progressRange30, 30, null, null, null, composer, 196608, 460)
                }
            }

            else -> {
                // The fallback covers every index above 4 and draws the points table switch, so a new row
                // needs its own branch added before this one.
                if ((flags and 0x51) == 16 && (composer as y0.p_2).x()) {
                    (composer as y0.p_2).L()
                } else {
                    val alignment = L0.b_2.k
                    val modifier = L0.n_2.a
                    val measurePolicy = C0_2.b(Y.o_2.a, alignment, composer, 48)
                    val composerImpl = composer as y0.p_2
                    val compositeKeyHash = composerImpl.P_3
                    val localMap = composerImpl.m()
                    val materialized = L0.a.d(modifier, composer)
                    val constructor = k1.j_2.b
                    composerImpl.V()
                    // Create the row node when inserting, otherwise reuse the existing one
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.e0()
                    }
                    y0.d_2.O(measurePolicy, k1.j_2.f, composer)
                    y0.d_2.O(localMap, k1.j_2.e, composer)
                    val setCompositeKeyHash = k1.j_2.g
                    if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
                        A1.j_2.z(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    y0.d_2.O(materialized, k1.j_2.d, composer)
                    val rowScope = F0_2.a
                    val text = E.i_2.I(composer, 2132017793)
                    val defaultStyle = TextStyle.Default
                    val contentColorLocal = t0_2.a
                    val color = (composerImpl.k(contentColorLocal) as q0).o
                    val fontSize = 16.sp
                    p4_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyle(color = Color(color.toULong()), fontSize = fontSize), composer, 0, 0, 65534)
                    Y.f_2.b(rowScope.b(modifier, 1.0f, true), composer)
                    // Apart from the caption integer 2132017793, showPointsTable and index 6, this
                    // fallback repeats index 3 step for step, so a layout change to one of these
                    // rows needs making in both.
                    val checked = (state.value as ShareUiState).showPointsTable
                    androidx.compose.material3.a.a(checked, ViewModelUpdateLambda(callbacks, 6), null, null, false, null, null, composer, 0)
                    composerImpl.p(true)
                }
            }
        }
        // Every branch, skipped or drawn, reaches this single return; unlike BadgeContent, no
        // index throws here.
        return Z9.B_2.a
    }
}
