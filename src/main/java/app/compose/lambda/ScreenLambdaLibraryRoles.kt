package app.compose.lambda

import J0.u_2
import y0.*
import L1.w_2
import analytics.EntityUpdateDao
import analytics.ShowPaywallLambda
import b0.V_2
import com.belvotra.control.api.FeedItem
import com.belvotra.control.api.ReactionData
import com.belvotra.control.api.User
import app.common.support.AppHelpers
import app.ui.screens.ScreenContentLambda
import components.ShareOptions
import components.TabLabelLambda
import details.RunDetailState
import app.details.TripleSlots
import app.feed.FeedItemViewKt
import feed.SelectOptionAction
import g0.I0_2
import i1.c0_2
import i1.f0_2
import app.render.o0
import l0.L_2
import l1.S0_2
import l1.k0_2
import app.mainscreen.MainActivityCallbacks
import mainscreen.UserListHolder
import app.onboarding.ui.OnboardingPaywall
import posts.FeedState
import profile.ProfileScreen
import app.common.support.A_2
import reactions.ReactionComposables
import runs.RunListState
import app.tags.screen.LazyBuilderLambda
import u0.H3_2
import u0.O2_2
import u0.V2_2
import u0.Y2_2
import u0.c3_2
import u0.k3_2
import u0.q0
import u0.t0_2
import updates.UpdateComposables
import app.mainscreen.RunListUiState
import views.UserViews
import y0.Y_2

import app.mainscreen.MainActivityActions

/**
 * Holds one branch's arguments for screenLambdaLibraryRoles: three values in the order that branch
 * casts them, the flags and caseIndex. Each secondary constructor fixes the index that belongs to
 * its signature.
 */
private class ScreenLambdaLibraryConstructors(p0: Any?, p1: Any?, p2: Any?, changed: Int, caseIndex: Int) {
    /**
     * Stores text as p1 and value as p2, the reverse of the parameter order, so branches read the
     * text from p1 and the value from p2.
     */
    constructor(modifier: L0.q_2, value: Any?, text: String, changed: Int, caseIndex: Int) :
        this(modifier, text, value, changed, caseIndex)

    /**
     * The two strings are stored swapped (second as p0, first as p1), and branch 18 passes p1
     * first and p0 second, so inputField gets them in the caller's original order.
     */
    constructor(first: String, second: String, onChange: Function1<*, *>, changed: Int) :
        this(second, first, onChange, changed, 18)

    /**
     * Index 29 has no branch of its own and is handled by the final else branch, so that branch
     * must keep expecting an ArrayList, a RunListState and MainActivityCallbacks.
     */
    constructor(list: ArrayList<*>, runs: RunListState, callbacks: MainActivityCallbacks, changed: Int) :
        this(list, runs, callbacks, changed, 29)

    /**
     * Index 1 takes the list, the items and the click action, which branch 1 reads as p0, p1 and
     * p2 and passes to LazyBuilderLambda.
     */
    constructor(list: List<*>, items: u_2, onClick: Function0<*>, changed: Int) :
        this(list, items, onClick, changed, 1)

    /**
     * changed comes second here but is still stored as the fourth field. The three other values
     * fill p0..p2 in the order branch 24 reads them.
     */
    constructor(onDismiss: Function0<*>, changed: Int, onChange: Function1<*, *>, state: Y_2<*>) :
        this(onDismiss, onChange, state, changed, 24)

    /**
     * Index 28 takes the holder, the selection callback and the back action, in the order branch
     * 28 reads them.
     */
    constructor(holder: UserListHolder, onSelect: Function1<*, *>, onBack: Function0<*>, changed: Int) :
        this(holder, onSelect, onBack, changed, 28)
}

/**
 * Picks one composable call by caseIndex. Each branch casts p0 to p2 to the types it expects, so
 * values built for another index fail with ClassCastException. composerArg is always the composer.
 * changedArg is read only by branches 1, 16 and 24, which can skip. Indices 2, 23, 25 to 27 and
 * any index above 28 have no branch of their own and go to the else branch.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
private fun screenLambdaLibraryRoles(caseIndex: Int, p0: Any?, p1: Any?, p2: Any?, changed: Int, composerArg: Any?, changedArg: Any?): Any? =
        when (caseIndex) {
            0 -> {
                val composer = composerArg as y0.m_2
                // The lowest bit is forced on in changed before it is passed to d_2.T, and the
                // result is handed on as the callee's flags. Most branches below repeat this
                // pattern.
                val flags = y0.d_2.T(changed or 1)
                val options = p2 as ShareOptions
                com.google.android.gms.internal.play_billing.B_2.d(
                    p0 as ShareActions2, p1 as String, options, composer, flags
                )
            }
            1 -> {
                val composer = composerArg as y0.m_2
                // The block is skipped only when the masked bits equal 2 and the composer reports
                // via x() that skipping is allowed. In that case L() is called and nothing is
                // emitted.
                if (((changedArg as Number).toInt() and 0xb) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return Unit
                    }
                }
                val modifier = androidx.compose.foundation.layout.a.l(
                    androidx.compose.foundation.layout.c_2.e(L0.n_2.a, 1.0f), 16
                )
                val onClick = p2 as Function0<*>
                val list = p0 as List<*>
                val items = p1 as u_2
                A_2.a(
                    modifier, null, null, false, null, null, null, false,
                    LazyBuilderLambda(list, items, onClick, changed),
                    composer, 6, 254
                )
            }
            // Branches 3 to 8 share one shape: p2 is the content lambda, and p0 and p1 go to the
            // callee ahead of it.
            3 -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(changed or 1)
                val content = p2 as G0.a
                (p0 as I0.i_2).c(p1, content, composer, flags)
            }
            4 -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(changed or 1)
                val content = p2 as G0.a
                ReactionComposables.provideOwners(p0 as I3.j_2, p1 as I0.i_2, content, composer, flags)
            }
            5 -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(changed or 1)
                val content = p2 as G0.a
                E7.e_2.b(p0 as Function0<*>, p1 as w_2, content, composer, flags)
            }
            6 -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(changed or 1)
                val content = p2 as G0.a
                U.p_2.a(p0 as U.b_2, p1 as L0.q_2, content, composer, flags)
            }
            7 -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(changed or 1)
                val content = p2 as G0.a
                (p0 as V_2).c(p1, content, composer, flags)
            }
            8 -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(changed or 1)
                val state = p1 as L_2
                val content = p2 as G0.a
                g0.V_2.e(p0 as L0.q_2, state, content, composer, flags)
            }
            9 -> {
                val composer = composerArg as y0.m_2
                val inputs = p1 as Array<Any?>
                // The callee gets its own copy of the inputs array, so nothing it does to the
                // array reaches the one stored in p1.
                val inputsCopy = inputs.copyOf(inputs.size)
                val flags = y0.d_2.T(1 or changed)
                (p0 as I0_2).b(inputsCopy, p2 as Function1<*, *>, composer, flags)
            }
            10 -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(changed or 1)
                val measure = p2 as Function2<*, *, *>
                c0_2.c(p0 as f0_2, p1 as L0.q_2, measure, composer, flags)
            }
            11 -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(changed or 1)
                val onReact = p1 as Function1<*, *>
                val onComment = p2 as Function0<*>
                FeedItemViewKt.showReactionAndCommentBar(p0 as FeedItem, onReact, onComment, composer, flags)
            }
            12 -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(changed or 1)
                val text = p1 as String
                ReactionComposables.reactionChip(p0 as L0.q_2, p2 as ReactionData, text, composer, flags)
            }
            13 -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(changed or 1)
                val text = p1 as String
                UserViews.userHeader(p0 as L0.q_2, p2 as User, text, composer, flags)
            }
            14 -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(changed or 1)
                val alignment = p1 as L0.d_2
                val content = p2 as G0.a
                AppHelpers.alignedBox(p0 as l0.l_2, alignment, content, composer, flags)
            }
            15 -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(changed or 1)
                k0_2.a(p0 as o0, p1 as S0_2, p2 as G0.a, composer, flags)
            }
            16 -> {
                val composer = composerArg as y0.m_2
                // This is the same skip rule as in branch 1.
                if (((changedArg as Number).toInt() and 0xb) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return Unit
                    }
                }
                // p2 is the selection state shared by all options and p0 is this button's own
                // option. p1 is passed to c3_2.a unchanged.
                val selectedState = p2 as Y_2<*>
                // The state's value must be a RunDetailState, or this cast throws.
                val value = selectedState.value as RunDetailState
                val option = p0 as RunDetailState
                // Selection is equality between the enum in the shared state and this branch's
                // option, so at most one option per state value reads as selected.
                val isSelected = value == option
                val borderWidth = Y2_2.a
                // The shape depends on the option's ordinal and the total enum count. Adding or
                // reordering RunDetailState entries changes which option gets which shape.
                val shape = Y2_2.b(option.ordinal, RunDetailState.values().size, composer)
                val defaultColors = Y2_2.a(composer)
                val selectedContainer = S0.x_2.f
                val selectedContent = S0.x_2.b
                val colorLocal = t0_2.a
                val composerImpl = composer as y0.p_2
                // The same colour local is read three times. The reads become the inactive
                // container, the inactive border and the active border below.
                val schemeColor = (composerImpl.k(colorLocal) as q0).r
                val schemeColor2 = (composerImpl.k(colorLocal) as q0).r
                val schemeColor3 = (composerImpl.k(colorLocal) as q0).r
                // 16L marks an unspecified color; such colors fall back to the defaults.
                val activeContainer = if (selectedContainer == 16L) defaultColors.a else selectedContainer
                // This is the same fallback with the test inverted: the selected content colour is
                // kept unless it is the marker 16L.
                val activeContent = if (selectedContent != 16L) selectedContent else defaultColors.b
                val activeBorder = if (schemeColor3 == 16L) defaultColors.c else schemeColor3
                val inactiveContainer = if (schemeColor == 16L) defaultColors.d else schemeColor
                val inactiveBorder = if (schemeColor2 == 16L) defaultColors.f else schemeColor2
                // These slots always take the defaults and have no override.
                val disabledActiveBorder = defaultColors.i
                val disabledInactiveContainer = defaultColors.j
                val inactiveContent = defaultColors.e
                val disabledActiveContainer = defaultColors.g
                val disabledActiveContent = defaultColors.h
                val disabledInactiveContent = defaultColors.k
                val disabledInactiveBorder = defaultColors.l
                // The twelve colours are positional. Swapping two of them still compiles but
                // paints the wrong state.
                val colors = V2_2(
                    activeContainer, activeContent, activeBorder, inactiveContainer, inactiveContent,
                    inactiveBorder, disabledActiveContainer, disabledActiveContent, disabledActiveBorder,
                    disabledInactiveContainer, disabledInactiveContent, disabledInactiveBorder
                )
                val border = E7.e_2.a(3, (composerImpl.k(colorLocal) as q0).r)
                // The click action is rebuilt only when selectedState or option changed or the
                // slot still holds the empty marker l_2.a. Otherwise the stored instance is reused
                // across recompositions.
                val inputsChanged = composerImpl.f(selectedState) or composerImpl.f(option)
                var remembered = composerImpl.G()
                if (inputsChanged || remembered === y0.l_2.a) {
                    remembered = SelectOptionAction(option, 17, selectedState)
                    composerImpl.b0(remembered)
                }
                val onClick = remembered as Function0<*>
                val icon = TripleSlots.iconSlot
                // The numeric key identifies this composable lambda group and should stay the same
                // between builds of the same call site.
                val label = G0.b_2.b(composerImpl, -1773005295, TabLabelLambda(28, option))
                // Of changed, only the bits under 0xe are passed on; the fixed 0x30000000 is added
                // to them.
                c3_2.a(
                    p1 as k3_2, isSelected, onClick, shape, null, false, colors, border, null, icon, label,
                    composerImpl, (changed and 0xe) or 0x30000000, 6, 152
                )
            }
            17 -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(1 or changed)
                val primaryAction = p1 as Function0<*>
                val secondaryAction = p2 as Function0<*>
                FeedState.feedList(p0 as List<*>, primaryAction, secondaryAction, composer, flags)
            }
            18 -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(1 or changed)
                // p1 is passed first and p0 second, which undoes the swap made by the two-string
                // constructor.
                val text = p0 as String
                val onChange = p2 as Function1<*, *>
                AppHelpers.inputField(p1 as String, text, onChange, composer, flags)
            }
            19 -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(1 or changed)
                val firstCallback = p1 as Function1<*, *>
                val secondCallback = p2 as Function1<*, *>
                OnboardingPaywall.paywall(p0 as Function0<*>, firstCallback, secondCallback, composer, flags)
            }
            20 -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(1 or changed)
                val primaryAction = p1 as Function0<*>
                val secondaryAction = p2 as Function0<*>
                UpdateComposables.updatePanel(p0 as EntityUpdateDao, primaryAction, secondaryAction, composer, flags)
            }
            21 -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(1 or changed)
                val content = p2 as G0.a
                u0.w_2.b(p0 as G0.a, p1 as L0.q_2, content, composer, flags)
            }
            22 -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(1 or changed)
                O2_2.j(p0 as H3_2, p1 as L0.q_2, p2 as Function3<*, *, *, *>, composer, flags)
            }
            24 -> {
                val composer = composerArg as y0.m_2
                // This uses the same skip rule as branch 1: L() is called and nothing is drawn
                // when the masked bits equal 2 and x() allows skipping.
                if (((changedArg as Number).toInt() and 0xb) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return Unit
                    }
                }
                val title = ProfileScreen.titleContent
                // This branch's values come from the constructor that takes changed second: p0 is
                // the dismiss action, p1 the change callback and p2 the state.
                val onDismiss = p0 as Function0<*>
                // The dismiss callback is captured inside the actions slot, and the keys
                // 1457573123 and 1871304044 tag two separate groups. Each key must remain
                // distinct.
                val actions = G0.b_2.b(composer, 1457573123, ShowPaywallLambda(changed, 2, onDismiss))
                val onChange = p1 as Function1<*, *>
                val state = p2 as Y_2<*>
                u0.t_2.b(
                    title, null, actions,
                    G0.b_2.b(composer, 1871304044, ScreenContentLambda(onChange, state, changed)),
                    0.0f, null, null, composer, 3462, 242
                )
            }
            28 -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(1 or changed)
                val onSelect = p1 as Function1<*, *>
                val onBack = p2 as Function0<*>
                UserViews.userList(p0 as UserListHolder, onSelect, onBack, composer, flags)
            }
            else -> {
                // Index 29 and every index without a branch end here. Any of them built with other
                // types fails these casts.
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(1 or changed)
                val callbacks = p2 as MainActivityCallbacks
                RunListUiState.runList(p0 as ArrayList<*>, p1 as RunListState, callbacks, composer, flags)
            }
        }
