package app.ui.screens

import Oa.H_2
import y0.*
import P5.K_2
import V.j1_2
import android.util.Log
import android.view.View
import com.belvotra.control.api.FollowStatus
import com.belvotra.control.controlclub.ClubReactionsActivity
import com.belvotra.control.profile.ProfileActivity
import com.belvotra.control.runlist.MainActivity
import common.Section
import common.SelectableOption
import details.RunSection
import java.net.InetSocketAddress
import java.net.Proxy
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import app.render.J_2
import app.render.Q_2
import app.render.g0_2
import kotlin.jvm.internal.Ref
import l1.S0_2
import l1.T0_2
import l1.b0_2
import main.MainActionTask
import options.TextOption
import profile.FollowTask
import profile.ProfileState
import profile.UnfollowTask
import reactions.ReactionHandler
import reactions.ReactionUiState
import runs.RunActions
import runs.RunItem
import selection.OptionClickHandler
import u0.F1_2
import u0.G1_2
import u0.K3_2
import u0.L1_2
import u0.i3_2
import u0.j3_2
import y0.Y_2

/**
 * The secondary constructors forward their arguments to the primary constructor with a fixed case
 * id: 2, 11 and 20. The first one drops its entry argument and keeps only state, logger and
 * fragment.
 */
private class SwitchLambdaLibraryConstructors(first: Any?, second: Any?, third: Any?, caseId: Int) {
    constructor(
        entry: I3.j_2,
        state: I3.m_2,
        logger: L3.l_2,
        fragment: androidx.fragment.app.E_2
    ) : this(state, logger, fragment, 2)

    constructor(node: d0.i_2, coordinator: g0_2, boundsProvider: ma.a) : this(node, coordinator, boundsProvider, 11)

    constructor(state: ReactionUiState, actions: RunActions?, onOpen: ma.c_2) : this(state, actions, onOpen, 20)
}

/**
 * Each case casts first, second and third to its own types, so the arguments must be passed in the
 * order its case expects. An unknown caseId throws IllegalArgumentException.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
private fun switchLambdaLibraryRoles(caseId: Int, first: Any?, second: Any?, third: Any?): Any? =
        when (caseId) {
            2 -> {
                // Each entry still in the transition list is marked complete, so no entry stays
                // stuck waiting on a fragment whose view model is gone.
                val state = first as I3.m_2
                for (entry in (state.f.T as za.Y_2).value as Iterable<I3.j_2>) {
                    // Logging is checked first so the message string is only built when verbose
                    // logging is on.
                    if (L3.l_2.n()) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry " + entry + " due to fragment " +
                                (third as androidx.fragment.app.E_2) + " viewmodel being cleared"
                        )
                    }
                    // The entry is marked complete whether or not the verbose message was logged.
                    state.b(entry)
                }
                unit
            }
            // Builds a log line, for example "connection established: addr=<address>;
            // proxy=<proxy>; protocol=<protocol>".
            3 -> "connection established: addr=" + (first as InetSocketAddress) + "; proxy=" + (second as Proxy) +
                "; protocol=" + (third as H_2)
            // With no cleaner set, the list is used as given; every element is then cast to
            // X509Certificate, so any other certificate type throws ClassCastException.
            4 -> {
                val cleaner = (first as Oa.g_2).b
                var certificates = second as List<Certificate>
                if (cleaner != null) {
                    certificates = cleaner.l(third as String, certificates)
                }
                // The result is a new list; any element that is not an X509Certificate throws
                // ClassCastException here.
                certificates.map { it as X509Certificate }
            }
            5 -> {
                val shape = (second as T.p_2).j0
                val scope = third as J_2
                // The outline is built at the scope's current size and layout direction, then
                // handed back through the ObjectRef rather than as the return value.
                val outline = shape.createOutline_Pq9zytI(scope.T.d(), scope.layoutDirection, scope)
                (first as Ref.ObjectRef<Any?>).element = outline
                unit
            }
            6 -> {
                // This case assumes a cleaner is present; a null cleaner throws here instead of
                // falling back.
                val cleaner = (first as Oa.g_2).b!!
                val certificates = (second as Oa.w_2).a()
                // Unlike case 4, the result of the cleaner is returned as it is, without a cast of
                // each element.
                cleaner.l((third as Oa.a).h.d, certificates)
            }
            7 -> {
                val node = first as V.m_2
                val queue = node.k0
                // Requests are served from the end of the vector, newest first; the loop stops at
                // the first one whose rectangle is not yet fully visible, leaving it and older
                // ones queued.
                while (queue.a.n()) {
                    val requests = queue.a
                    if (requests.m()) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    // A request whose rectangle supplier returns null is not held back; it is
                    // resumed and removed like a visible one.
                    val rect = (requests.T[requests.V - 1] as V.i_2).a.invoke() as R0.d_2?
                    if (if (rect == null) false else !node.O0(rect, node.o0)) {
                        break
                    }
                    (requests.p(requests.V - 1) as V.i_2).b.resumeWith(unit)
                }
                // The pending flag is cleared only once the node's own rectangle is fully visible.
                if (node.n0) {
                    val rect = node.N0()
                    if (rect != null && node.O0(rect, node.o0)) {
                        node.n0 = false
                    }
                }
                (second as j1_2).e = V.m_2.M0(node, third as V.e_2)
                unit
            }
            8 -> {
                // The message reads "'<name>' defined multiple times in <description> '<other
                // name>'".
                val builder = StringBuilder("'").append((second as W4.C_2).a)
                    .append("' defined multiple times in ")
                val holder = third as Ref.ObjectRef<*>
                K_2.n(
                    g.f_2.n(
                        builder.append(K5.c_2.h(holder.element as W4.D_2)).append(" '"),
                        (holder.element as W4.D_2).a,
                        '\''
                    ),
                    (first as W4.q_2).a
                )
            }
            9 -> {
                val value = (first as y0.C_2).value as Z.j_2
                val owner = second as Z.A_2
                val wrapper = E3.E_2(owner.d.f.value as ra.g_2, value)
                Z.l_2(owner, value, third as Z.d_2, wrapper)
            }
            // The third argument's result is narrowed with toInt, so a fractional value is
            // truncated.
            10 -> c0.t_2(
                (first as Y_2).value as ma.g_2,
                (second as Y_2).value as ma.c_2,
                ((third as ma.a).invoke() as Number).toInt()
            )
            11 -> {
                val coordinator = second as g0_2
                val node = first as d0.i_2
                val rect = d0.i_2.M0(node, coordinator, third as ma.a)
                var result: Any? = null
                if (rect != null) {
                    val parent = node.g0
                    // A zero position means the parent has not been placed yet, so its offset
                    // would be meaningless.
                    if (H1.j_2.a(parent.o0, 0L)) {
                        throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flipping both sign bits negates the packed offset.
                    result = rect.h(parent.Q0(rect, parent.o0) xor -0x7fffffff80000000L)
                }
                // Null when there is no rectangle to bring into view.
                result
            }
            12 -> {
                val annotation = (second as t1.f_2).a as t1.n_2
                val uriHandler = third as S0_2
                // Any other annotation type passes through without effect.
                if (annotation is t1.m_2) {
                    try {
                        // Only the link annotation type is opened; other annotations are ignored.
                        val url = annotation.a
                        (uriHandler as b0_2).a(url)
                    } catch (ignored: IllegalArgumentException) {
                        // Links that cannot be opened are ignored.
                    }
                }
                unit
            }
            14 -> {
                // With a null id no reaction is sent.
                val id = first as String?
                if (id != null) {
                    (second as ClubReactionsActivity).viewModel.react(
                        id,
                        ((third as Y_2).value as ReactionUiState).selectedReaction
                    )
                }
                unit
            }
            15 -> {
                // This case runs in four passes over the same children, and the order matters:
                // last place orders are saved and reset first, the placement runs, and only
                // afterwards are children compared against their saved order.
                val delegate = first as app.render.N_2
                val layoutDelegate = delegate.q0
                // The counter is reset before any child is visited.
                layoutDelegate.j = 0
                val children = layoutDelegate.a.v()
                val childCount = children.V
                if (childCount > 0) {
                    val content = children.T
                    var index = 0
                    do {
                        val child = (content[index] as k1.H_2).s0.s!!
                        // The previous place order is kept and the current one reset to
                        // Int.MAX_VALUE, so a child that is not placed again keeps the MAX_VALUE
                        // marker.
                        child.Z = child.a0
                        child.a0 = Int.MAX_VALUE
                        if (child.b0 == app.render.E_2.InLayoutBlock) {
                            child.b0 = app.render.E_2.NotUsed
                        }
                    } while (++index < childCount)
                }
                val ownChildren = layoutDelegate.a.v()
                val ownChildCount = ownChildren.V
                if (ownChildCount > 0) {
                    val content = ownChildren.T
                    var index = 0
                    do {
                        val child = (content[index] as k1.H_2).s0.s!!
                        // The flag is cleared before placement so that only what this placement
                        // records is copied over in the last pass.
                        child.j0.d = false
                    } while (++index < ownChildCount)
                }
                val lookahead = delegate.p().D0
                val parentDelegate = third as Q_2
                // While the placement runs, child lookahead delegates share this node's alignment
                // placing flag; it is reset to false afterwards.
                if (lookahead != null) {
                    val placingForAlignment = lookahead.a0
                    val list = parentDelegate.a.n() as A0.a
                    val size = list.T.V
                    for (i in 0 until size) {
                        val childLookahead = ((list.get(i) as k1.H_2).r0.d as g0_2).V0()
                        if (childLookahead != null) {
                            childLookahead.a0 = placingForAlignment
                        }
                    }
                }
                (second as k1.s_2).G0().d()
                // The lookahead delegate is read again after placement rather than reused, so the
                // flags are reset only if a lookahead still exists.
                if (delegate.p().D0 != null) {
                    val list = parentDelegate.a.n() as A0.a
                    val size = list.T.V
                    for (i in 0 until size) {
                        val childLookahead = ((list.get(i) as k1.H_2).r0.d as g0_2).V0()
                        if (childLookahead != null) {
                            childLookahead.a0 = false
                        }
                    }
                }
                val layoutNode = layoutDelegate.a
                val placedChildren = layoutNode.v()
                val placedCount = placedChildren.V
                if (placedCount > 0) {
                    val content = placedChildren.T
                    var index = 0
                    do {
                        val child = (content[index] as k1.H_2).s0.s!!
                        val previous = child.Z
                        val current = child.a0
                        // A child that had a place order before but was not placed in this pass is
                        // the one handed to B0.
                        if (previous != current && current == Int.MAX_VALUE) {
                            // Example: a child with saved order 3 that now reads Int.MAX_VALUE was
                            // skipped in this pass and is handed to B0; one whose order was
                            // MAX_VALUE before and after is left alone.
                            child.B0()
                        }
                    } while (++index < placedCount)
                }
                val finalChildren = layoutNode.v()
                val finalCount = finalChildren.V
                if (finalCount > 0) {
                    val content = finalChildren.T
                    var index = 0
                    do {
                        val child = (content[index] as k1.H_2).s0.s!!
                        val alignmentLines = child.j0
                        // The alignment state recorded during placement is copied over only after
                        // all children have been handled.
                        alignmentLines.e = alignmentLines.d
                    } while (++index < finalCount)
                }
                unit
            }
            16 -> {
                (first as g0_2).R0(second as S0.u_2, third as V0.b_2)
                unit
            }
            17 -> {
                val view: View = first as l1.a
                // The listener must be removed from the same view it was added to, or it stays
                // attached.
                view.removeOnAttachStateChangeListener(second as l1.x_2)
                // Removes the attach listener and this entry from the view's list, so neither is
                // called after teardown.
                K5.c_2.y(view).a.remove(third as T0_2)
                unit
            }
            18 -> {
                (third as Y_2).value = false
                (first as ma.c_2).invoke((second as TextOption).text)
                unit
            }
            19 -> {
                val run = (first as RunItem).run
                if (run != null) {
                    val id = run.id
                    if (id != null) {
                        // A null handler means the reaction is dropped without notice; a run or id
                        // that is null is skipped the same way.
                        val handler = second as ReactionHandler?
                        handler?.react(id, (third as ReactionUiState).selectedReaction)
                    }
                }
                unit
            }
            // Users who can comment open the comment section; everyone else is sent to the club
            // section.
            20 -> {
                if ((first as ReactionUiState).canComment) {
                    (second as RunActions?)?.open(RunSection.Comment)
                } else {
                    (third as ma.c_2).invoke(Section.CLUB)
                }
                unit
            }
            21 -> {
                (first as OptionClickHandler).invoke(second as SelectableOption)
                (third as Y_2).value = null
                unit
            }
            22 -> {
                val sheetState = first as i3_2
                // The sheet is hidden only when its state check allows Hidden; the follow-up from
                // G1_2 runs after the hide task finishes.
                if ((sheetState.c.d as ma.c_2).invoke(j3_2.Hidden) as Boolean) {
                    wa.D_2.m(second as Ba.c_2, null, null, F1_2(sheetState, null), 3)
                        .t(G1_2(sheetState, third as ma.a, 0))
                }
                unit
            }
            23 -> {
                // Expanding needs the sheet state's own check to allow Expanded; otherwise nothing
                // is launched.
                if (((first as i3_2).c.d as ma.c_2).invoke(j3_2.Expanded) as Boolean) {
                    wa.D_2.m(second as Ba.c_2, null, null, L1_2(third as i3_2, null), 3)
                }
                // Always returns true, whether or not the expand was allowed.
                true
            }
            24 -> {
                val user = (first as ProfileState).user
                // A profile with a blur hash changes the state flag; one without it starts the
                // image request instead.
                if (user?.profileImageBlurHash != null) {
                    (third as Y_2).value = true
                } else {
                    (second as e.h_2).a(Za.l_2.Q())
                }
                unit
            }
            25 -> {
                // The follow status is read from the state at click time, not from when the screen
                // was composed.
                val user = ((third as Y_2).value as ProfileState).user
                val status = user?.followStatus
                val snackbarHostState = second as K3_2
                val activity = first as ProfileActivity
                // Only NOT_FOLLOWING starts a follow; any other status, or a null user, starts an
                // unfollow.
                if (status == FollowStatus.NOT_FOLLOWING) {
                    val viewModel = activity.viewModel
                    // Each click creates a new scope for the task, and its result is reported
                    // through the snackbar host passed in.
                    wa.D_2.m(wa.z_2.a(Da.e_2.U), null, null, FollowTask(viewModel, snackbarHostState, null), 3)
                } else {
                    val viewModel = activity.viewModel
                    wa.D_2.m(wa.z_2.a(Da.e_2.U), null, null, UnfollowTask(viewModel, snackbarHostState, null), 3)
                }
                unit
            }
            26 -> {
                // Each call starts one task; calling twice starts two.
                val viewModel = (first as MainActivity).viewModel
                val text = second as String
                val scope = wa.z_2.a(Da.e_2.U)
                // The task starts on the view model's own context, and the third callback runs
                // right after the launch, without waiting for the task to finish.
                wa.D_2.m(scope, viewModel.launchContext, null, MainActionTask(viewModel, text, null), 2)
                (third as ma.a).invoke()
                unit
            }
            else -> throw IllegalArgumentException("SwitchLambda case $caseId")
        }
