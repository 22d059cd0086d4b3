package app.tags.screen

import P5.K_2
import Y.C0_2
import Y.C_2
import Y.D0_2
import Y.u_2
import com.belvotra.control.api.ReactionData
import com.belvotra.control.api.User
import com.belvotra.control.database.PointType
import i1.J_2
import app.feed.N_2
import app.database.U_2
import app.map2.W_2
import app.details.y_2
import app.ui.lambda.M_2
import u0.p4_2
import u0.q0
import u0.t0_2
import y0.S0_2
import y0.Y_2
import y0.k0_2
import y0.T0_2
import y0.d0_2
import Z9.B_2
import kotlin.jvm.internal.Lambda
import y0.*

/**
 * The list item bodies of TagListItems that no app code builds, moved here unchanged: kind 2 is
 * navigation-compose's animated back-stack entry content; kinds 1 (a point of the track with its
 * marker), 3 (a reaction row) and 4 (an option of a selector) draw with app composables and lambda
 * classes that exist under no name in the app (P5.K_2, i4.s_2, Za.l_2, A9.h_2, W4.h_2).
 */
private class TagListItemsLibraryRoles(
    val items: Any?,
    val state: Any?,
    val extra: Any?,
    val kind: Int,
) {
    /**
     * The fourth argument is ignored and kind is always 3, so the values are cast as reaction
     * list, reaction state and link callback.
     */
    constructor(reactions: List<*>, reactionState: N_2, onLink: ma.c_2, unused: Int) :
        this(reactions as Any?, reactionState as Any?, onLink as Any?, 3)

    /**
     * Kind 1 expects the visible points, a click callback taking a point, and the full point list
     * used to find the first and last point.
     */
    constructor(points: List<*>, onClick: ma.c_2, allPoints: List<*>) : this(points, onClick, allPoints, 1)

    // Dispatches on kind. Any kind other than 1, 2 and 3 takes the option branch, and every branch
    // returns B_2.a. Arguments that do not fit the kind fail with ClassCastException at their
    // cast.
    fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any {
        when (kind) {
            1 -> {
                val itemScope = scope as Z.d_2
                val position = index as Int
                val itemComposer = composer as y0.m_2
                val flags = changed as Int
                var dirty = flags
                // Bits 2 and 4 describe the scope. When flags holds neither, f() decides: 4 if it
                // returns true, 2 otherwise.
                if ((flags and 6) == 0) {
                    dirty = (if ((itemComposer as y0.p_2).f(itemScope)) 4 else 2) or flags
                }
                // Bits 16 and 32 do the same for the position, through d().
                if ((flags and 48) == 0) {
                    dirty = dirty or (if ((itemComposer as y0.p_2).d(position)) 32 else 16)
                }
                // 0x93 is 147 (128+16+2+1) and 146 is 128+16+2. The test needs bits 2, 16 and 128
                // set, bit 1 clear, and x() true; only then does L() take the place of the whole
                // body.
                if ((dirty and 0x93) == 146 && (itemComposer as y0.p_2).x()) {
                    itemComposer.L()
                } else {
                    // Each node opened here (box, column and the inner rows) is closed by its own
                    // p(true) further down, in reverse order of opening.
                    val point = (items as List<*>)[position] as U_2
                    // Every node of this item starts from this same plain modifier.
                    val modifier = L0.n_2.a
                    val boxPolicy: J_2 = u_2.e(L0.b_2.a, false)
                    val composerImpl = itemComposer as y0.p_2
                    // The hash, local map and materialized modifier are read before V(). Each
                    // later node repeats this order.
                    val keyHash = composerImpl.P_3
                    val localMap: k0_2 = composerImpl.m()
                    val materialized = L0.a.d(modifier, itemComposer)
                    val nodeFactory = k1.j_2.b
                    composerImpl.V()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    val setPolicy = k1.j_2.f
                    y0.d_2.O(boxPolicy, setPolicy, itemComposer)
                    val setLocalMap = k1.j_2.e
                    y0.d_2.O(localMap, setLocalMap, itemComposer)
                    val setKeyHash = k1.j_2.g
                    // The hash is written only when O is set or G() differs from it. An equal
                    // stored hash is left alone.
                    if (composerImpl.O || composerImpl.G() != keyHash) {
                        A1.j_2.z(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = k1.j_2.d
                    y0.d_2.O(materialized, setModifier, itemComposer)
                    // The whole column is clickable and passes this point to the callback given as
                    // state.
                    val columnModifier = androidx.compose.foundation.a.e(modifier, false, null, A9.h_2(state as ma.c_2, point), 7)
                    val columnPolicy: C_2 = Y.B_2.a(Y.o_2.c, L0.b_2.m, itemComposer, 0)
                    val columnHash = composerImpl.P_3
                    val columnLocalMap: k0_2 = composerImpl.m()
                    val columnMaterialized = L0.a.d(columnModifier, itemComposer)
                    composerImpl.V()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    y0.d_2.O(columnPolicy, setPolicy, itemComposer)
                    y0.d_2.O(columnLocalMap, setLocalMap, itemComposer)
                    if (composerImpl.O || composerImpl.G() != columnHash) {
                        A1.j_2.z(columnHash, composerImpl, columnHash, setKeyHash)
                    }
                    y0.d_2.O(columnMaterialized, setModifier, itemComposer)
                    val gap = 12f
                    // Top and bottom spacer rows are both 12 high so the marker sits between equal
                    // gaps.
                    val topModifier = androidx.compose.foundation.layout.c_2.f(modifier, gap)
                    val arrangement = Y.o_2.a
                    val alignment = L0.b_2.j
                    val topPolicy: D0_2 = C0_2.b(arrangement, alignment, itemComposer, 0)
                    val topHash = composerImpl.P_3
                    val topLocalMap: k0_2 = composerImpl.m()
                    val topMaterialized = L0.a.d(topModifier, itemComposer)
                    composerImpl.V()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    y0.d_2.O(topPolicy, setPolicy, itemComposer)
                    y0.d_2.O(topLocalMap, setLocalMap, itemComposer)
                    if (composerImpl.O || composerImpl.G() != topHash) {
                        A1.j_2.z(topHash, composerImpl, topHash, setKeyHash)
                    }
                    y0.d_2.O(topMaterialized, setModifier, itemComposer)
                    // Closes the empty top row, so the marker row below is its sibling inside the
                    // column.
                    composerImpl.p(true)
                    // The marker row is 16 high, between the two 12-high spacers.
                    val markerModifier = androidx.compose.foundation.layout.c_2.f(modifier, 16f)
                    val markerPolicy: D0_2 = C0_2.b(arrangement, alignment, itemComposer, 0)
                    val markerHash = composerImpl.P_3
                    val markerLocalMap: k0_2 = composerImpl.m()
                    val markerMaterialized = L0.a.d(markerModifier, itemComposer)
                    composerImpl.V()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    y0.d_2.O(markerPolicy, setPolicy, itemComposer)
                    y0.d_2.O(markerLocalMap, setLocalMap, itemComposer)
                    if (composerImpl.O || composerImpl.G() != markerHash) {
                        A1.j_2.z(markerHash, composerImpl, markerHash, setKeyHash)
                    }
                    y0.d_2.O(markerMaterialized, setModifier, itemComposer)
                    val allPoints = extra as List<*>
                    // the first and the last point are drawn differently from the rest
                    if (point == aa.m_2.g0(allPoints)) {
                        // Each branch opens its own group with a distinct key and closes it, so
                        // switching branches does not reuse the other branch's slots.
                        composerImpl.S(1056474276)
                        // A point that matches both g0 and p0 is drawn here only, with true.
                        // Matching uses equality, so any point equal to that end point also takes
                        // this branch.
                        K_2.b(point, true, itemComposer, 56)
                        composerImpl.p(false)
                    } else if (point == aa.m_2.p0(allPoints)) {
                        composerImpl.S(1056474394)
                        K_2.b(point, false, itemComposer, 56)
                        composerImpl.p(false)
                    } else {
                        composerImpl.S(1056474485)
                        K_2.f(point, itemComposer, 8)
                        composerImpl.p(false)
                    }
                    // Closes the marker row.
                    composerImpl.p(true)
                    // The bottom spacer is 12 high like the top one, with n() applied around it.
                    val bottomModifier = androidx.compose.foundation.layout.a.n(androidx.compose.foundation.layout.c_2.f(modifier, gap), 0.0f, 2f, 1)
                    val bottomPolicy: D0_2 = C0_2.b(arrangement, alignment, itemComposer, 0)
                    val bottomHash = composerImpl.P_3
                    val bottomLocalMap: k0_2 = composerImpl.m()
                    val bottomMaterialized = L0.a.d(bottomModifier, itemComposer)
                    composerImpl.V()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    y0.d_2.O(bottomPolicy, setPolicy, itemComposer)
                    y0.d_2.O(bottomLocalMap, setLocalMap, itemComposer)
                    if (composerImpl.O || composerImpl.G() != bottomHash) {
                        A1.j_2.z(bottomHash, composerImpl, bottomHash, setKeyHash)
                    }
                    y0.d_2.O(bottomMaterialized, setModifier, itemComposer)
                    // The icon is drawn only when b() returns a number and the point is not a
                    // calibration point; a null number draws nothing.
                    val number = point.b()
                    // The group is opened even when no icon is drawn so the slot layout stays the
                    // same for every point.
                    composerImpl.S(81680029)
                    if (number != null) {
                        // The number is turned into an Int for C7.a.B.
                        val iconId = number.toInt()
                        val pointType = PointType.CALIBRATION
                        if (point.n != pointType) {
                            K_2.c(C7.a.B(iconId, 0, itemComposer), "point", null, null, null, 0.0f, null, itemComposer, 56, 124)
                        }
                    }
                    composerImpl.p(false)
                    // These two closes end the bottom row and the column, leaving the box open for
                    // the label.
                    composerImpl.p(true)
                    composerImpl.p(true)
                    composerImpl.S(2069134216)
                    // only every tenth point gets a text label
                    if (point.a % 10 == 0) {
                        // A point whose a is 0, 10 or 20 gets a label; 5 or 15 does not. Kotlin's
                        // % keeps the sign, so -10 % 10 is 0 and also gets a label.
                        val labelModifier = androidx.compose.foundation.layout.c_2.v(androidx.compose.foundation.layout.c_2.q(modifier, 7f), null, true, 1)
                        val colorLocal: T0_2 = t0_2.a
                        // The text colour is read from t0_2.a on each pass, so it follows that
                        // local's current value.
                        val textColor = (composerImpl.k(colorLocal) as q0).f
                        val fontSize = i4.s_2.y(8)
                        // tnum asks the font for tabular figures so labels of equal digit count
                        // have equal width.
                        val labelStyle = M_2(textColor, fontSize, null, null, "tnum", 0L, null, 3, 0L, 16744380)
                        p4_2.b(point.e, labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, itemComposer, 48, 0, 65532)
                    }
                    // Closes the label group with key 2069134216, whether or not a label was
                    // drawn.
                    composerImpl.p(false)
                    // Closes the outer box opened first in this branch.
                    composerImpl.p(true)
                }
                return B_2.a
            }
            2 -> {
                val contentScope = scope as R.j_2
                // This branch takes no changed flags and never skips, so it runs on every call.
                var entry = index as I3.j_2?
                val itemComposer = composer as y0.m_2
                val visibleState = state as Y_2
                // While the visible flag is false, an entry no longer in the list becomes null and
                // nothing is drawn.
                if (!(visibleState.value as Boolean)) {
                    // Read only while the flag is false. extra holds the current list of entries.
                    val entries = (extra as S0_2).value as List<*>
                    // keep the entry only while the list still holds it
                    entry = entries.lastOrNull { it == entry } as I3.j_2?
                }
                // A null entry, whether passed in or dropped from the list, skips q4.f_2.g
                // entirely.
                if (entry != null) {
                    // The content is wrapped under a fixed key around this entry and the content
                    // scope.
                    val content = G0.b_2.c(-1263531443, A9.i_2(entry, 7, contentScope), itemComposer)
                    val stateHolder = items as I0.i_2
                    q4.f_2.g(entry, stateHolder, content, itemComposer, 384)
                }
                return B_2.a
            }
            3 -> {
                val itemScope = scope as Z.d_2
                val position = index as Int
                val itemComposer = composer as y0.m_2
                val flags = changed as Int
                var dirty = flags
                if ((flags and 6) == 0) {
                    dirty = (if ((itemComposer as y0.p_2).f(itemScope)) 4 else 2) or flags
                }
                if ((flags and 48) == 0) {
                    dirty = dirty or (if ((itemComposer as y0.p_2).d(position)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && (itemComposer as y0.p_2).x()) {
                    itemComposer.L()
                } else {
                    // position must be a valid index into items; otherwise the list access throws.
                    val reactionData = (items as List<*>)[position] as ReactionData
                    val user: User = reactionData.user()
                    // A missing comment is shown as an empty string.
                    val comment = reactionData.comment ?: ""
                    val formattedTime = reactionData.formattedReactionTime()
                    val reactionState = state as N_2
                    val stateText = reactionState.a
                    // A reaction counts as one's own when its userId equals reactionState.f, and
                    // on nothing else.
                    val isOwnReaction = reactionData.userId == reactionState.f
                    val modifier = androidx.compose.foundation.layout.a.n(L0.n_2.a, 16f, 0.0f, 2)
                    val composerImpl = itemComposer as y0.p_2
                    val onLink = extra as ma.c_2
                    // The click handler is rebuilt only when the callback or reaction changed or
                    // nothing is stored yet; otherwise the remembered one is reused across
                    // recompositions.
                    val inputsChanged = composerImpl.f(onLink) or composerImpl.f(reactionData)
                    var onClick = composerImpl.G()
                    if (inputsChanged || onClick == y0.l_2.a) {
                        onClick = W4.h_2(onLink, reactionData)
                        composerImpl.b0(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    i4.s_2.a(modifier, user, comment, formattedTime, false, stateText, isOwnReaction, onClick as () -> Unit, composerImpl, 24582)
                }
                return B_2.a
            }
            else -> {
                val position = index as Int
                val itemComposer = composer as y0.m_2
                val flags = changed as Int
                var dirty = flags
                // This branch has no item scope, so only the position bits 16 and 32 are filled
                // in.
                if ((flags and 0x70) == 0) {
                    dirty = flags or (if ((itemComposer as y0.p_2).d(position)) 32 else 16)
                }
                // 0x2d1 is 721 (512+128+64+16+1) and 144 is 128+16. The test needs bits 16 and 128
                // set, bits 1, 64 and 512 clear, and x() true.
                if ((dirty and 0x2d1) == 144 && (itemComposer as y0.p_2).x()) {
                    itemComposer.L()
                } else {
                    val optionGroup = items as app.details.C_2
                    // position indexes optionGroup.a directly; a position past its end throws.
                    val option = optionGroup.a[position] as y_2
                    val optionValue = (optionGroup.a[position] as y_2).b
                    val selection = state as W_2
                    // An option is selected when its value equals the selection's current value.
                    val isSelected = optionValue == selection.c
                    val modifier = L0.n_2.a
                    val rememberedState = extra as d0_2
                    // The handler captures the group, position, selection and remembered state. It
                    // is created anew on every pass, not remembered like the reaction handler.
                    val onSelect = app.details.B_2(optionGroup, position, selection, rememberedState)
                    val clickableModifier = androidx.compose.foundation.a.e(modifier, false, null, onSelect, 7)
                    Za.l_2.L(clickableModifier, option, isSelected, itemComposer, 0)
                }
                return B_2.a
            }
        }
    }

}
