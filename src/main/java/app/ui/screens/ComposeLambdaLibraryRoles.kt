package app.ui.screens

import R.V_2
import y0.*
import V.E0_2
import V.Q_2
import X9.M_2
import Y.C0_2
import app.ui.welrirex.WelriRexContent
import app.ui.clubpost.ClubNewPostContent
import app.ui.editpoints.EditPointsContent
import com.belvotra.control.api.FeedItem
import com.belvotra.control.api.ReactionCount
import com.belvotra.control.controlclub.ClubNewPostActivity
import com.belvotra.control.controlclub.ClubReactionsActivity
import com.belvotra.control.editcontrolpoints.EditPointsActivity
import com.belvotra.control.notifications.WelriRexActivity
import com.belvotra.control.share.dallavia.DallaviaActivity
import i1.J_2
import i1.K_2
import i1.g0_2
import kotlin.jvm.internal.Ref
import app.map2.W_2
import u0.O2_2
import u0.S_2
import u0.T2_2
import u0.g1_2
import u0.p4_2
import u0.q0
import u0.t0_2
import u0.w4_2
import u0.y4_2
import y0.H_2
import y0.Y_2

/**
 * Each secondary constructor fixes a kind. It puts its arguments into first and second in the
 * order the matching branch of composeLambdaLibraryRoles casts them.
 */
private class ComposeLambdaLibraryConstructors(first: Any?, kind: Int, second: Any?) {
    /**
     * Builds kind 2: the anchor goes in first and the state in second. The flags argument is not
     * stored.
     */
    constructor(anchor: A1.k, state: Y_2, flags: Int) : this(anchor, 2, state)

    /**
     * Builds kind 3: the callback goes in first and the list in second. The flags argument is not
     * stored.
     */
    constructor(onChange: Function1<*, *>, list: J0.u_2, flags: Int) : this(onChange, 3, list)

    /**
     * Builds kind 25: the parse function goes in first and the mapping function in second.
     */
    constructor(parse: Function2<*, *, *>, map: Function1<*, *>) : this(parse, 25, map)

    /**
     * Builds kind 21. The argument order is swapped here: the activity is stored in first and the
     * state in second, which is the order branch 21 reads them in.
     */
    constructor(state: Y_2, activity: ClubNewPostActivity) : this(activity, 21, state)
}

@Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
private fun composeLambdaLibraryRoles(kind: Int, first: Any?, second: Any?, p1: Any?, p2: Any?): Any? =
        when (kind) {
            1 -> {
                val composer = p1 as y0.m_2
                // When the masked flags equal 2 and x() returns true, L is called and the kind
                // returns before emitting anything. Most kinds start with this guard.
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return unit
                    }
                }
                O2_2.q(
                    ActionLambda(first as String, 3, second as DallaviaActivity), null, false, null, null, null,
                    null, null, null, C9.c_2.e, composer, 805306368, 510
                )
                return unit
            }
            2 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return unit
                    }
                }
                val impl = composer as y0.p_2
                val anchor = first as A1.k
                // Both inputs are checked with f before the remembered value is read. Both checks
                // always run because or, unlike ||, does not short-circuit.
                val anchorChanged = impl.f(anchor)
                val state = second as Y_2
                val changed = anchorChanged or impl.f(state)
                var onClick = impl.G()
                // The stored click handler is reused unless an input changed or nothing has been
                // stored yet, which G reports as the empty value. A new handler is stored with b0
                // so later passes can reuse it.
                if (changed || onClick === empty) {
                    // The handler is ActionLambda kind 9, which holds the anchor and the state.
                    onClick = ActionLambda(anchor, 9, state)
                    impl.b0(onClick)
                }
                O2_2.q(
                    onClick as Function0<*>, null, false, null, null, null, null, null, null, F9.c_2.f, impl,
                    805306368, 510
                )
                return unit
            }
            3 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return unit
                    }
                }
                val impl = composer as y0.p_2
                val onChange = first as Function1<*, *>
                val callbackChanged = impl.f(onChange)
                val list = second as J0.u_2
                val changed = callbackChanged or impl.f(list)
                var onClick = impl.G()
                // This uses the same reuse rule as kind 2: the handler is rebuilt only when the
                // callback or the list changed.
                if (changed || onClick === empty) {
                    // Unlike the handler in kind 2, this ActionLambda takes no kind number, only
                    // the callback and the list.
                    onClick = ActionLambda(onChange, list)
                    impl.b0(onClick)
                }
                O2_2.q(
                    onClick as Function0<*>, null, false, null, null, null, null, null, null, F9.d_2.a_2, impl,
                    805306368, 510
                )
                return unit
            }
            4 -> {
                val composer = p1 as y0.m_2
                // Branches 4 to 8 and several later ones test only the low two bits, mask 3. The
                // 0xb branches test one more.
                if (((p2 as Number).toInt() and 3) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return unit
                    }
                }
                // An empty argument array is passed, so there are no format arguments.
                val args = arrayOfNulls<Any>(0)
                G1.a.c(first as String, second as String, composer, args)
                return unit
            }
            5 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return unit
                    }
                }
                val content = (first as K3.o_2).f0
                content.invoke(second as I3.j_2, composer, 0)
                return unit
            }
            6 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return unit
                    }
                }
                // The content is passed second, after the I0.i_2 value taken from first.
                val content = second as G0.a
                q4.f_2.m(first as I0.i_2, content, composer, 0)
                return unit
            }
            7 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return unit
                    }
                }
                val entry = first as I3.j_2
                // Casting U to K3.h_2 assumes every entry reaching this branch has that
                // destination type. Any other type fails here.
                val destination = entry.U as K3.h_2
                destination.e0.invoke(second as R.j_2, entry, composer, 0)
                return unit
            }
            8 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return unit
                    }
                }
                val semantics = r1.l_2.b(modifier, false, L1.c_2.X)
                val impl = composer as y0.p_2
                val host = first as L1.D_2
                // Unlike kinds 2 and 3, the host is checked with h rather than f, as holder is in
                // kind 14.
                val hostChanged = impl.h(host)
                var onPlaced = impl.G()
                // The placement callback is rebuilt only when host changed by h or when nothing is
                // stored yet.
                if (hostChanged || onPlaced === empty) {
                    // The callback L1.l_2(host, 1) holds the host, so a new host needs a new
                    // callback.
                    onPlaced = L1.l_2(host, 1)
                    impl.b0(onPlaced)
                }
                // Hidden until the position can be calculated.
                val layoutModifier = android.support.v4.media.session.b_2.s(
                    androidx.compose.ui.layout.a.e(semantics, onPlaced as Function1<*, *>),
                    if (host.canCalculatePosition) 1.0f else noAlpha
                )
                // This content is created before the node group opens, so it is passed in rather
                // than emitted inline.
                val content = G0.b_2.c(606497925, L1.d_2(second as Y_2, 2), impl)
                val measurePolicy = L1.g_2.c
                val keyHash = impl.P_3
                val locals = impl.m()
                val materialized = L0.a.d(layoutModifier, impl)
                val factory = k1.j_2.b
                impl.V()
                // When O is true a new node is created from the factory. Otherwise the existing
                // node is reused with e0. Either way the setters below then apply the policy,
                // locals and modifier.
                if (impl.O) {
                    impl.l(factory)
                } else {
                    impl.e0()
                }
                y0.d_2.O(measurePolicy, k1.j_2.f, impl)
                y0.d_2.O(locals, k1.j_2.e, impl)
                val setKeyHash = k1.j_2.g
                // The key hash is written only for a new node or when the stored value differs.
                // This avoids a write on every pass.
                if (impl.O || impl.G() != keyHash) {
                    A1.j_2.z(keyHash, impl, keyHash, setKeyHash)
                }
                y0.d_2.O(materialized, k1.j_2.d, impl)
                // The call with true closes the group opened by V.
                V_2.t(6, content, impl, true)
                return unit
            }
            9 -> {
                val canvas = p1 as e1.r_2
                // The offset is read before drawing, and then it is sent to the channel only when
                // m0 is not null. With no channel the canvas is still drawn.
                val offset = (p2 as R0.c_2).a
                // The canvas is drawn before the channel is checked.
                W4.A_2.j(first as f1.e_2, canvas)
                val channel = (second as Q_2).m0
                if (channel != null) {
                    channel.k(V.x_2(offset))
                }
                return unit
            }
            10 -> {
                val x = (p1 as Number).toFloat()
                val y = (p2 as Number).toFloat()
                val state = (first as X9.s_2).a
                // Only x is kept in the FloatRef. y goes into the state but is not recorded there.
                state.j.k(x)
                state.k.k(y)
                (second as Ref.FloatRef).element = x
                return unit
            }
            11 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return unit
                    }
                }
                val bar = (second as M_2).b
                (first as Function3<Any?, Any?, Any?, Any?>).invoke(bar, composer, 0)
                return unit
            }
            12 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return unit
                    }
                }
                (first as G0.a).invoke(second as Y.A_2, composer, 0)
                return unit
            }
            13 -> {
                val scope = p1 as g0_2
                // Only the raw value a of the constraints is kept. Kind 15 wraps such a value in
                // H1.a again.
                val constraints = (p2 as H1.a).a
                // Each measurement pass gets a new scope built from these constraints. Content is
                // then composed as kind 12 with that scope.
                val boxScope = Y.A_2(scope, constraints)
                val inner = ComposeLambda(second as G0.a, 12, boxScope)
                val measurables: List<*> = scope.u0(unit, G0.a(inner, true, -1945019079))
                // The measurables are produced by u0 before being handed to c together with the
                // same constraints.
                return (first as J_2).c(scope, measurables, constraints)
            }
            14 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return unit
                    }
                }
                val content = first as b0.z_2
                // The provider is read from content.b on each pass, so the count and keys below
                // reflect the current items.
                val provider = content.b.invoke() as b0.A_2
                val holder = second as b0.y_2
                // The index cached in holder.c is only a hint. It is checked against the current
                // provider before use.
                var index = holder.c
                val count = provider.a()
                val key = holder.a
                // The cached index is stale: look the key up again.
                if (index >= count || !provider.c(index).equals(key)) {
                    index = provider.b(key)
                    // A failed lookup returns -1 and leaves holder.c at its old value. The content
                    // is then skipped, but the effect below is still registered.
                    if (index != -1) {
                        holder.c = index
                    }
                }
                if (index != -1) {
                    val impl = composer as y0.p_2
                    // Each outcome uses its own group key, so the found and not-found cases do not
                    // share slot state.
                    impl.R(-660479623)
                    // The content is emitted at the resolved index, with holder.a as its key.
                    K5.c_2.g(provider, content.a, index, holder.a, impl, 0)
                    impl.p(false)
                } else {
                    val impl = composer as y0.p_2
                    impl.R(-660272047)
                    // The not-found group is opened and closed with nothing inside.
                    impl.p(false)
                }
                val impl = composer as y0.p_2
                val holderChanged = impl.h(holder)
                var effect = impl.G()
                if (holderChanged || effect === empty) {
                    // The effect holds the holder. It is rebuilt only when h reports a changed
                    // holder or nothing is stored.
                    effect = E0_2(12, holder)
                    impl.b0(effect)
                }
                // The effect is keyed on the item key, so it restarts when the key changes, even
                // if the index does not.
                H_2.b(key, effect as Function1<*, *>, impl)
                return unit
            }
            15 -> {
                val scope = p1 as g0_2
                val constraints = (p2 as H1.a).a
                val itemScope = b0.D_2(first as b0.z_2, scope)
                val wrapped = H1.a(constraints)
                // The constraints are wrapped again in H1.a before the item scope and the
                // constraints go to the supplied measure function.
                return (second as Function2<Any?, Any?, Any?>).invoke(itemScope, wrapped) as K_2
            }
            16 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return unit
                    }
                }
                val stateHolder = D.q_2.z(composer)
                val scope = first as b0.V_2
                // The state holder is stored into the scope before the content runs, so the
                // content sees this pass's value.
                scope.b.setValue(stateHolder)
                (second as G0.a).invoke(scope, composer, 0)
                return unit
            }
            17 -> {
                val target = (p1 as Number).toFloat()
                val consumed = first as Ref.FloatRef
                // Only the part not yet consumed is requested. For example, with a target of 30
                // and 10 already consumed, 20 is requested. If a(20) returns 15, consumed becomes
                // 25, and the next call with 30 asks for 5.
                val delta = target - consumed.element
                val scrolled = (second as V.g0_2).a(delta)
                consumed.element += scrolled
                return unit
            }
            18 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return unit
                    }
                }
                val value = (first as i1.x_2).f.getValue() as Boolean
                val visible = value
                val impl = composer as y0.p_2
                // The value is recorded with U before g compares it with the previous pass. Group
                // -869707859 holds the conditional content.
                impl.U(value)
                val changed = impl.g(visible)
                impl.R(-869707859)
                // When visible, second is composed with flags 0 inside group -869707859.
                if (visible) {
                    (second as Function2<Any?, Any?, Any?>).invoke(impl, 0)
                } else {
                    // A non-zero k_2 leads to r being called with this message before any
                    // deactivation.
                    if ((if (impl.k_2 != 0) 0 else one) == 0) {
                        y0.d_2.r("No nodes can be emitted before calling dactivateToEndGroup")
                    }
                    // While inserting, that is when O is true, there is nothing to deactivate.
                    // Otherwise K skips the group when visibility did not change.
                    if (!impl.O) {
                        if (!changed) {
                            impl.K()
                        } else {
                            // Deactivate the nodes of the hidden group.
                            val reader = impl.F
                            // The group's start and end come from the reader before the
                            // deactivation is recorded. Afterwards the reader is advanced with m.
                            val start = reader.g
                            val end = reader.h
                            val writer = impl.L
                            // d(false) is called on the writer before the deactivation is queued
                            // on its change list.
                            writer.d(false)
                            val changeList = writer.b
                            val deactivate = z0.f_2.c
                            changeList.g.R(deactivate)
                            // Only the range from start to end, as read from the reader, is passed
                            // to l.
                            y0.d_2.l(impl.r, start, end)
                            impl.F.m()
                        }
                    }
                }
                impl.p(false)
                // Once the reader reaches the recorded position y, the marker is cleared: y is
                // reset to -1 and x to false. The two p(false) calls close the groups opened for
                // this branch.
                if (impl.x && impl.F.i == impl.y) {
                    impl.y = -1
                    impl.x = false
                }
                impl.p(false)
                return unit
            }
            19 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return unit
                    }
                }
                val count = second as ReactionCount
                val reaction = count.reaction
                val background: Long
                // Separate group keys keep the two colour lookups apart. A reaction the user
                // already gave uses colour h, and any other uses colour n.
                if ((first as FeedItem).hasUsersReaction(reaction)) {
                    val impl = composer as y0.p_2
                    impl.S(629663456)
                    // Both branches read the same colour set from t0_2.a. Only the chosen field
                    // differs.
                    background = (impl.k(t0_2.a) as q0).h
                    impl.p(false)
                } else {
                    val impl = composer as y0.p_2
                    impl.S(629663542)
                    background = (impl.k(t0_2.a) as q0).n
                    impl.p(false)
                }
                val centerVertically = L0.b_2.k
                val rowBase = L0.n_2.a
                val filled = androidx.compose.foundation.a.b(rowBase, background, f0.f_2.b(12))
                val spacing = 4f
                // The row padding is 4 horizontally and 2 vertically. The same 4 is used below as
                // the count's start padding.
                val padded = androidx.compose.foundation.layout.a.m(filled, spacing, 2f)
                val rowPolicy = C0_2.b(Y.o_2.a, centerVertically, composer, 48)
                val impl = composer as y0.p_2
                val keyHash = impl.P_3
                val locals = impl.m()
                val materialized = L0.a.d(padded, composer)
                val factory = k1.j_2.b
                impl.V()
                if (impl.O) {
                    impl.l(factory)
                } else {
                    impl.e0()
                }
                y0.d_2.O(rowPolicy, k1.j_2.f, composer)
                y0.d_2.O(locals, k1.j_2.e, composer)
                val setKeyHash = k1.j_2.g
                if (impl.O || impl.G() != keyHash) {
                    A1.j_2.z(keyHash, impl, keyHash, setKeyHash)
                }
                y0.d_2.O(materialized, k1.j_2.d, composer)
                // The emoji comes from the reaction through A_2.u. The count is shown as a plain
                // number.
                val emoji = app.common.support.A_2.u(count.reaction)
                val typography = y4_2.a
                val textComposer = composer as y0.p_2
                p4_2.b(
                    emoji, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (textComposer.k(typography) as w4_2).h, composer, 0, 0, 65534
                )
                // Only the start padding of 4 is applied to the count. The other sides are 0.
                val countPadding = androidx.compose.foundation.layout.a.p(rowBase, spacing, 0.0f, 0.0f, 0.0f, 14)
                val countText = count.reactionCount.toString()
                // The count uses text style o and colour o of the colour set, while the emoji uses
                // style h.
                val countStyle = (textComposer.k(typography) as w4_2).o
                p4_2.b(
                    countText, countPadding, (textComposer.k(t0_2.a) as q0).o, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, countStyle, composer, 48, 0, 65528
                )
                // p(true) closes the row node opened by V above.
                impl.p(true)
                return unit
            }
            20 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return unit
                    }
                }
                // The check mark is drawn only when the feed item already has the user's reaction
                // for this key. Otherwise nothing is emitted.
                if ((first as FeedItem).hasUsersReaction(second as String)) {
                    // "Checked" is the icon's content description.
                    g1_2.b(i4.s_2.w(), "Checked", null, 0L, composer, 48, 12)
                }
                return unit
            }
            21 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return unit
                    }
                }
                val state = second as Y_2
                val activity = first as ClubNewPostActivity
                // Each slot lambda is registered under its own fixed key, so the three stay
                // distinct across passes.
                u0.t_2.b(
                    G0.b_2.b(composer, -164499004, L1.d_2(state, 3)), null,
                    G0.b_2.b(composer, 402034630, ClubNewPostContent(activity, 0)),
                    G0.b_2.b(composer, 1370616431, PairContentLambda(state, 11, activity)),
                    0.0f, null, null, composer, 3462, 242
                )
                return unit
            }
            22 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return unit
                    }
                }
                val activity = first as ClubReactionsActivity
                // uiState is collected inside the composer, so a new value recomposes this
                // content.
                val uiState = oa.a.n(activity.viewModel.uiState, composer)
                H9.b_2.a(
                    false,
                    G0.b_2.b(composer, 1202791236, TripleContentLambda(8, activity, second as String, uiState)),
                    composer, 48
                )
                return unit
            }
            23 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return unit
                    }
                }
                val activity = first as EditPointsActivity
                // Only the second, fifth and last slots get content. The other slots keep the
                // values passed here.
                T2_2.a(
                    null, G0.b_2.b(composer, -665323747, EditPointsContent(activity, 1)), null, null,
                    G0.b_2.b(composer, 671288186, EditPointsContent(activity, 2)), 0, 0L, 0L, null,
                    G0.b_2.b(composer, 1774452658, PairContentLambda(activity, 15, second as Y_2)), composer,
                    805330992, 493
                )
                return unit
            }
            24 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return unit
                    }
                }
                val selected = (second as W_2).i
                // Identity, not equality, decides which option is marked as selected.
                if ((first as o9.c_2) === selected) {
                    // "Selected" is the icon's content description.
                    g1_2.b(i4.s_2.w(), "Selected", null, 0L, composer, 48, 12)
                }
                return unit
            }
            25 -> {
                val str = p1 as String
                val index = (p2 as Number).toInt()
                // The position from the parse result is kept unchanged, and only the value is
                // mapped. For example, a result of (7, v) becomes (7, map(v)).
                val parsed = (first as Function2<Any?, Any?, Any?>).invoke(str, index) as p6.h_2
                val position = parsed.a
                val mapped = (second as Function1<Any?, Any?>).invoke(parsed.b)
                return p6.h_2(position, mapped)
            }
            26 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return unit
                    }
                }
                val activity = first as WelriRexActivity
                // Only the second slot and the last slot get content here. Unlike kind 23, the
                // fifth slot stays null.
                T2_2.a(
                    null, G0.b_2.b(composer, -924249025, WelriRexContent(activity, 1)), null, null, null, 0,
                    0L, 0L, null, G0.b_2.b(composer, 1027918420, PairContentLambda(activity, 19, second as Y_2)),
                    composer, 805306416, 509
                )
                return unit
            }
            27 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return unit
                    }
                }
                // The size from u0.h_2.g is set before the alignment is added.
                val sized = androidx.compose.foundation.layout.a.k(modifier, u0.h_2.g)
                // The alignment depends only on whether first is null: L0.b_2.m when it is absent,
                // and L0.b_2.n when it is present.
                val alignment = if ((first as Function2<*, *, *>?) == null) L0.b_2.m else L0.b_2.n
                val aligned = Y.E_2.a.b(sized, alignment)
                val boxPolicy = Y.u_2.e(topStart, false)
                val impl = composer as y0.p_2
                val keyHash = impl.P_3
                val locals = impl.m()
                val materialized = L0.a.d(aligned, composer)
                val factory = k1.j_2.b
                impl.V()
                if (impl.O) {
                    impl.l(factory)
                } else {
                    impl.e0()
                }
                y0.d_2.O(boxPolicy, k1.j_2.f, composer)
                y0.d_2.O(locals, k1.j_2.e, composer)
                val setKeyHash = k1.j_2.g
                if (impl.O || impl.G() != keyHash) {
                    A1.j_2.z(keyHash, impl, keyHash, setKeyHash)
                }
                y0.d_2.O(materialized, k1.j_2.d, composer)
                (second as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                impl.p(true)
                return unit
            }
            28 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return unit
                    }
                }
                // The label resource is read on every pass. The semantics block is rebuilt only
                // when the label text changes.
                val label = q4.f_2.J(composer, 2132017548)
                val start = u0.h_2.a_2
                val end = u0.h_2.b
                // Start and end padding come from u0.h_2. Top and bottom are left unchanged.
                val padded = androidx.compose.foundation.layout.c_2.p(first as L0.q_2, start, 0.0f, end, 10)
                val impl = composer as y0.p_2
                val labelChanged = impl.f(label)
                var semantics = impl.G()
                if (labelChanged || semantics === empty) {
                    // The semantics lambda I3.s_2(label, 8) holds the label, which is why a label
                    // change rebuilds it.
                    semantics = I3.s_2(label, 8)
                    impl.b0(semantics)
                }
                val described = padded.j(r1.l_2.b(modifier, false, semantics as Function1<*, *>))
                // Unlike kind 27, this box policy is built with true.
                val boxPolicy = Y.u_2.e(topStart, true)
                val keyHash = impl.P_3
                val locals = impl.m()
                val materialized = L0.a.d(described, impl)
                val factory = k1.j_2.b
                impl.V()
                if (impl.O) {
                    impl.l(factory)
                } else {
                    impl.e0()
                }
                y0.d_2.O(boxPolicy, k1.j_2.f, impl)
                y0.d_2.O(locals, k1.j_2.e, impl)
                val setKeyHash = k1.j_2.g
                if (impl.O || impl.G() != keyHash) {
                    A1.j_2.z(keyHash, impl, keyHash, setKeyHash)
                }
                y0.d_2.O(materialized, k1.j_2.d, impl)
                (second as G0.a).invoke(impl, 0)
                impl.p(true)
                return unit
            }
            else -> {
                // Every kind above 28 falls through to this body, which reads second as S_2. Any
                // other value fails the cast.
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return unit
                    }
                }
                val bar = (second as S_2).b
                (first as Function3<Any?, Any?, Any?, Any?>).invoke(bar, composer, 0)
                return unit
            }
        }
