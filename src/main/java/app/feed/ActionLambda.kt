/*
 * Bundles many unrelated callbacks into one function object. `invoke` switches on `kind` and casts
 * `target` and `arg` to whatever that branch needs, so pairing a kind with the wrong target or arg
 * types fails with ClassCastException only when invoked. Most branches forward `arg` to a function
 * held in `target`, write into a state holder or view-model flow, or hand both to a helper that
 * builds a view model. A few walk rendering, text-selection and accessibility structures. No state
 * is kept between calls except what branches write into the objects they receive.
 */
package app.feed

import y0.*
import android.graphics.Rect
import android.view.KeyEvent
import android.view.ViewGroup
import app.analytics.ServiceProvider
import app.auth.AuthViewModel
import app.welrirex.ClubActivity
import app.details.SegmentTab
import app.map2.MapAction
import app.map2.MapItem
import app.map2.MapUiState
import app.map2.MapViewModel
import app.onboarding.ui.AuthMode
import app.onboarding.ui.AuthScreenState
import app.onboarding.ui.OnboardingEvent
import app.onboarding.ui.OnboardingViewModel
import app.settings.ServicePreferencesViewModel
import com.belvotra.control.api.User
import com.belvotra.control.controlclub.UserListActivity
import com.belvotra.control.editcontrolpoints.EditPointsActivity
import com.belvotra.control.onboarding.OnboardingActivity
import com.belvotra.control.preferences.ServicePreferencesActivity
import editpoints.EditPointsUiState
import editpoints.EditPointsViewModel
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.flow.update
import l1.K0_2
import l1.M0_2
import u0.C3_2
import u0.H3_2
import u0.P0_2
import u0.Q0_2
import u0.S0_2

/**
 * Shared callback whose behaviour is selected by [kind].
 */
class ActionLambda(
    val target: Any?,
    val kind: Int,
    val arg: Any?
) : () -> Any? {

    /**
     * Fixes `kind` at 18, so `invoke` passes `text` to `callback` and returns Unit.
     */
    constructor(callback: (String) -> Unit, text: String) : this(callback, 18, text)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Every branch yields a value. Side-effect branches return Unit, while kinds 0, 5, 6, 10,
        // 20, 23, 27 and 28 return what their call or constructor produces. Any unlisted kind,
        // including negatives, falls to the else branch.
        return when (kind) {
            // Passes the activity, the view-model class, two nulls and `arg` to `E7.e_2.p` and
            // returns its result. Kinds 10, 20 and 23 follow the same pattern for other screens.
            0 -> E7.e_2.p(target as UserListActivity, UserSearchViewModel::class, null, null, arg as Ib.d_2)
            1 -> {
                (target as (User) -> Unit).invoke(arg as User)
                Unit
            }
            2 -> {
                // Walks the node chain and applies every semantics node to the shared configuration.
                val nodes = (target as app.render.H_2).r0
                // The walk runs only when bit 8 is set in `W` on `nodes.f`. Each node in the `X`
                // chain is then visited only if its own `V_3` has bit 8.
                if (((nodes.f as L0.p_2).W and 8) != 0) {
                    var node: L0.p_2? = nodes.e as k1.x0_2
                    while (node != null) {
                        if ((node.V_3 and 8) != 0) {
                            var current: L0.p_2? = node
                            var stack: A0.d_2<L0.p_2>? = null
                            while (current != null) {
                                if (current is k1.w0_2) {
                                    val configRef = arg as Ref.ObjectRef<r1.j_2>
                                    // When `i0()` is true, a fresh `r1.j_2` replaces the shared
                                    // one and is marked `V`, so later nodes write into the new
                                    // configuration. `k0()` only sets `U` on whichever
                                    // configuration is current.
                                    if (current.i0()) {
                                        val config = r1.j_2()
                                        configRef.element = config
                                        config.V = true
                                    }
                                    if (current.k0()) {
                                        configRef.element.U = true
                                    }
                                    current.d0(configRef.element)
                                } else if ((current.V_3 and 8) != 0 && current is k1.n_2) {
                                    // Scans the delegate chain through `Y_3`. The first matching
                                    // delegate is held in `current`. When a second appears, the
                                    // held one and every later match are pushed onto a stack
                                    // created lazily with room for 16.
                                    var delegate: L0.p_2? = current.h0
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.V_3 and 8) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = A0.d_2(arrayOfNulls<L0.p_2>(16))
                                                }
                                                if (current != null) {
                                                    stack.b(current)
                                                    current = null
                                                }
                                                stack.b(delegate)
                                            }
                                        }
                                        delegate = delegate.Y_3
                                    }
                                    // With exactly one match, the loop continues straight into
                                    // that delegate without touching the stack. With none or
                                    // several, the next node comes from `k1.f_2.f(stack)`.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = k1.f_2.f(stack)
                            }
                        }
                        node = node.X
                    }
                }
                Unit
            }
            3 -> {
                // Places the coordinator at the last measured position.
                val lookaheadDelegate = target as app.render.Q_2
                val wrapper = lookaheadDelegate.a().g0
                // Uses the placement scope from `g0` when present, otherwise from the object
                // `K_2.a` returns, cast to `l1.u_2`.
                val placementScope: i1.W_2 = wrapper?.b0
                    ?: (app.render.K_2.a(lookaheadDelegate.a) as l1.u_2).placementScope
                val passDelegate = arg as app.render.P_2
                val layerBlock = passDelegate.t0
                // The two branches differ only in the layer block passed to `o0`: null when `t0`
                // is null, otherwise `t0` itself. The position is first combined with
                // `coordinator.X` through `H1.h_2.c`.
                if (layerBlock == null) {
                    val coordinator = lookaheadDelegate.a()
                    val position = passDelegate.u0
                    val zIndex = passDelegate.v0
                    i1.W_2.a(placementScope, coordinator)
                    coordinator.o0(H1.h_2.c(position, coordinator.X), zIndex, null)
                } else {
                    val coordinator = lookaheadDelegate.a()
                    val position = passDelegate.u0
                    val zIndex = passDelegate.v0
                    i1.W_2.a(placementScope, coordinator)
                    coordinator.o0(H1.h_2.c(position, coordinator.X), zIndex, layerBlock)
                }
                Unit
            }
            4 -> {
                // Nothing happens when `T.e()` returns null; otherwise the callback receives the
                // coordinator wrapped in `T_2`.
                val callback = (target as k1.s0).T.e()
                if (callback != null) {
                    val coordinator = arg as app.render.U_2
                    callback.invoke(app.render.T_2(coordinator))
                }
                Unit
            }
            5 -> {
                // Computes the magnifier centre for the dragged selection handle.
                val magnifierSize = ((arg as y0.Y_2<*>).value as H1.j_2).a
                val manager = target as l0.L_2
                val position = manager.g()
                // Packed value of an unspecified offset.
                var offset = 9205357640488583168L
                // The offset keeps that value whenever a step below finds no position, no or empty
                // text, no handle, no layout or no annotated text.
                if (position != null) {
                    var text: t1.h_2? = null
                    val state = manager.d
                    if (state != null) {
                        text = state.a.a
                    }
                    if (text != null && text.T.length != 0) {
                        val handle = manager.p.value as g0.L_2?
                        val index = if (handle == null) {
                            -1
                        } else {
                            // Maps the handle's ordinal through the switch table. A null handle
                            // gives -1, which skips the computation.
                            l0.O_2.`$SwitchMap$g0$L_2`[handle.ordinal]
                        }
                        if (index != -1) {
                            val selectionOffset: Long
                            // Indices 1 and 2 read the high 32 bits of the packed value `j().b`,
                            // index 3 the low 32 bits, and any other index throws. For b = (5 shl
                            // 32) or 9, this gives 5 and 9 respectively.
                            if (index != 1 && index != 2) {
                                if (index != 3) {
                                    throw B6.e_2(0)
                                }
                                selectionOffset = manager.j().b and 0xffffffffL
                            } else {
                                selectionOffset = manager.j().b shr 32
                            }
                            val charIndex = selectionOffset.toInt()
                            val state1 = manager.d
                            if (state1 != null) {
                                val layoutResult = state1.d()
                                if (layoutResult != null) {
                                    val state2 = manager.d
                                    if (state2 != null) {
                                        val annotated = state2.a.a
                                        if (annotated != null) {
                                            // The offset from `manager.b.f(charIndex)` is passed
                                            // to `b_2.D` with bounds 0 and the text length before
                                            // being used to find the line.
                                            val transformed = android.support.v4.media.session.b_2.D(
                                                manager.b.f(charIndex), 0, annotated.T.length
                                            )
                                            val x = R0.c_2.e(layoutResult.d(position.a))
                                            val layout = layoutResult.a
                                            val line = layout.e(transformed)
                                            val lineLeft = layout.f(line)
                                            val lineRight = layout.g(line)
                                            // `x` is passed to `b_2.C` with the smaller and larger
                                            // of the line's two edges, since `f` and `g` may
                                            // return them in either order.
                                            val clampedX = android.support.v4.media.session.b_2.C(
                                                x, min(lineLeft, lineRight), max(lineLeft, lineRight)
                                            )
                                            // The centre is set only if `H1.j_2.a(magnifierSize,
                                            // 0L)` holds or `x` lies no farther from `clampedX`
                                            // than half the high 32 bits of `magnifierSize`. With
                                            // 100 there, x = 300 and clampedX = 240 differ by 60 >
                                            // 50, so the offset stays at its initial value.
                                            if (H1.j_2.a(magnifierSize, 0L) ||
                                                !(abs(x - clampedX) > (magnifierSize shr 32).toInt() / 2)
                                            ) {
                                                val paragraph = layout.b
                                                val lineTop = paragraph.d(line)
                                                // The vertical coordinate is halfway between
                                                // `lineTop` and `paragraph.b(line)`: 20 and 60 give
                                                // 40.
                                                offset = android.support.v4.media.session.b_2.e(
                                                    clampedX, (paragraph.b(line) - lineTop) / 2 + lineTop
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                R0.c_2(offset)
            }
            // Forwards the key event to `l1.u_2.b` and returns its result.
            6 -> l1.u_2.b(target as l1.u_2, arg as KeyEvent)
            7 -> {
                // Detaches an Android view holder from the views handler.
                val owner = target as l1.u_2
                val handler: ViewGroup = owner.`getAndroidViewsHandler$ui_release`()
                val holder = arg as K1.s_2
                // The holder leaves layout first, then its `holderToLayoutNode` entry. The node
                // that removal returns keys the second removal, so this order must hold. An
                // unknown holder leads to removing a null key.
                handler.removeViewInLayout(holder)
                val layoutNodeToHolder: HashMap<app.render.H_2, K1.i_2> =
                    owner.`getAndroidViewsHandler$ui_release`().layoutNodeToHolder
                val layoutNode = owner.`getAndroidViewsHandler$ui_release`().holderToLayoutNode.remove(holder)
                (layoutNodeToHolder as MutableMap<app.render.H_2?, K1.i_2>).remove(layoutNode)
                // Resets the view to IMPORTANT_FOR_ACCESSIBILITY_AUTO.
                holder.importantForAccessibility = 0
                Unit
            }
            8 -> {
                // Reports scroll changes of a semantics node to accessibility.
                val scope = target as K0_2
                val horizontalRange = scope.X
                val verticalRange = scope.Y
                val oldX = scope.V
                val oldY = scope.W
                // Each delta is the range's current value minus the last stored one, or 0 when
                // either is missing. Stored 10 and current 25 give 15.
                val deltaX = if (horizontalRange != null && oldX != null) {
                    horizontalRange.a.invoke() - oldX
                } else {
                    0.0f
                }
                val deltaY = if (verticalRange != null && oldY != null) {
                    verticalRange.a.invoke() - oldY
                } else {
                    0.0f
                }
                // Accessibility work runs only when something moved; the stored values are
                // refreshed afterwards either way.
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    val nodeId = scope.T
                    val delegate = arg as l1.G_2
                    val virtualId = delegate.E(nodeId)
                    val focused = delegate.t().f(delegate.n) as M0_2?
                    if (focused != null) {
                        // An IllegalStateException while refreshing the focused node's screen
                        // bounds is dropped, so invalidation and range updates still run.
                        try {
                            val info = delegate.o
                            if (info != null) {
                                val rect: Rect = delegate.k(focused)
                                info.a.setBoundsInScreen(rect)
                            }
                        } catch (e: IllegalStateException) {
                        }
                    }
                    delegate.d.invalidate()
                    val scrolled = delegate.t().f(virtualId) as M0_2?
                    if (scrolled != null) {
                        val semanticsNode = scrolled.a
                        if (semanticsNode != null) {
                            val layoutNode = semanticsNode.c
                            if (layoutNode != null) {
                                // Ranges go to `q.i` and `r.i` under the virtual id, then `A` gets
                                // the layout node. This happens only when the scrolled node, its
                                // semantics node and its layout node all exist.
                                if (horizontalRange != null) {
                                    delegate.q.i(virtualId, horizontalRange)
                                }
                                if (verticalRange != null) {
                                    delegate.r.i(virtualId, verticalRange)
                                }
                                delegate.A(layoutNode)
                            }
                        }
                    }
                }
                // Storing the new values makes the next call measure deltas from this point.
                if (horizontalRange != null) {
                    scope.V = horizontalRange.a.invoke()
                }
                if (verticalRange != null) {
                    scope.W = verticalRange.a.invoke()
                }
                Unit
            }
            9 -> {
                // Removes the selected control point from the list.
                val viewModel = (target as EditPointsActivity).viewModel
                // The `!!` throws if nothing is selected. The update removes every point sharing
                // the selected id and clears both editing and selection.
                val selected = ((arg as y0.Y_2<*>).value as EditPointsUiState).selectedPoint!!
                viewModel.uiState.update { state ->
                    state.copy(
                        points = state.points.filter { it.point.id != selected.point.id },
                        editingPoint = null,
                        selectedPoint = null
                    )
                }
                Unit
            }
            10 -> E7.e_2.p(target as EditPointsActivity, EditPointsViewModel::class, null, null, arg as Ib.d_2)
            11 -> {
                // Unregisters a listener and stops tracking once none are left.
                val tracker = (target as n4.d_2).a
                val listener = arg as n4.b_2
                // Removal and the emptiness check share the lock on `tracker.c`, so `f()` runs
                // only when this call actually removed the last listener. Removing an absent
                // listener does nothing.
                synchronized(tracker.c) {
                    if ((tracker.d as LinkedHashSet<Any?>).remove(listener) &&
                        (tracker.d as LinkedHashSet<Any?>).isEmpty()
                    ) {
                        tracker.f()
                    }
                }
                Unit
            }
            12 -> {
                // The selected item may be null and is passed through as is.
                val selectedItem = (arg as MapUiState).selectedItem
                (target as (MapItem?) -> Unit).invoke(selectedItem)
                Unit
            }
            13 -> {
                (target as (MapItem) -> Unit).invoke(arg as MapItem)
                Unit
            }
            14 -> {
                (target as (MapAction) -> Unit).invoke(arg as MapAction)
                Unit
            }
            15 -> {
                // Reads the holder's value at invoke time, not when this object was built.
                val value = (arg as y0.Y_2<*>).value
                (target as (Any?) -> Unit).invoke(value)
                Unit
            }
            16 -> {
                // A null view model makes this a no-op. Otherwise the Long in `arg` is wrapped as
                // `R0.c_2` and stored as `pointerOffset`.
                val viewModel = target as MapViewModel?
                if (viewModel != null) {
                    val offset = (arg as Ref.LongRef).element
                    viewModel.uiState.update { it.copy(pointerOffset = R0.c_2(offset)) }
                }
                Unit
            }
            17 -> {
                (arg as y0.Y_2<Any?>).value = target as SegmentTab
                Unit
            }
            18 -> {
                (target as (String) -> Unit).invoke(arg as String)
                Unit
            }
            19 -> {
                (target as (ClubActivity) -> Unit).invoke(arg as ClubActivity)
                Unit
            }
            20 -> E7.e_2.p(target as OnboardingActivity, OnboardingViewModel::class, null, null, arg as Ib.d_2)
            21 -> {
                // Only CreateAccount and SignIn trigger a call, and only with a non-null view
                // model; any other mode does nothing.
                val mode = (target as AuthScreenState).mode
                val authViewModel = arg as AuthViewModel?
                if (mode == AuthMode.CreateAccount) {
                    if (authViewModel != null) {
                        authViewModel.createAccount()
                    }
                } else if (mode == AuthMode.SignIn && authViewModel != null) {
                    authViewModel.signIn()
                }
                Unit
            }
            22 -> {
                (target as (OnboardingEvent) -> Unit).invoke(arg as OnboardingEvent)
                Unit
            }
            23 -> E7.e_2.p(
                target as ServicePreferencesActivity,
                ServicePreferencesViewModel::class,
                null,
                null,
                arg as Ib.d_2
            )
            24 -> {
                (target as y0.Y_2<Any?>).value = arg as ServiceProvider
                Unit
            }
            25 -> {
                (target as (ServiceProvider) -> Unit).invoke(arg as ServiceProvider)
                Unit
            }
            26 -> {
                (target as P0_2).b.value = arg as H1.b_2
                Unit
            }
            27 -> {
                // Returns (a.s() - threshold) / -threshold, passed to `b_2.C` with bounds 0 and 1.
                // Threshold 100 and a.s() 40 give 0.6.
                val threshold = (arg as y0.c0_2).j()
                android.support.v4.media.session.b_2.C(
                    ((target as P0_2).a.s() - threshold) / (0.0f - threshold), 0.0f, 1.0f
                )
            }
            // Builds a new `P0_2` from the `Q0_2` target and the predicate in `arg`.
            28 -> P0_2(target as Q0_2, arg as (Any?) -> Boolean)
            else -> {
                // Drops entries for the anchor when it is not the current one.
                val state = arg as S0_2
                // When the anchor differs from `state.a`, entries matching `C3_2(anchor, 1)` are
                // removed, then `c()` is called on `state.c` if it is present.
                val current = state.a
                val anchor = target as H3_2
                if (anchor != current) {
                    val entries = state.b
                    entries.removeAll(C3_2(anchor, 1))
                    val scope = state.c
                    if (scope != null) {
                        scope.c()
                    }
                }
                Unit
            }
        }
    }
}
