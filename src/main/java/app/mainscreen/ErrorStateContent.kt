/*
 * Renders a run list item in one of two variants, fixed when the object is built. The constructor
 * taking state first sets variant 1, and the one taking isLoading first sets variant 0. Variant 0
 * builds a box holding a card whose content is an ElevatedCardContent; it dims the card while
 * loading or on error and overlays either K2_2.b or a cloud-off icon. Variant 1 forwards all
 * fields to RunListItemComposables.runListItem. The MutableState created inside variant 0 is
 * handed to the card, so the card's icon button and its menu use the same flag.
 */
package app.mainscreen

import y0.*
import S0.*
import u0.*
import app.components.RunComponents
import app.runlist.RunListItemComposables
import u0.K2_2
import u0.O2_2
import u0.g1_2
import u0.q0
import u0.t0_2

class ErrorStateContent : Function2<y0.m_2, Int, Unit> {

    @JvmField val variant: Int
    @JvmField val state: RunListItemModel
    @JvmField val isLoading: Boolean
    @JvmField val isError: Boolean
    @JvmField val showAction: Boolean
    @JvmField val showDivider: () -> Unit
    @JvmField val onRetry: () -> Unit
    @JvmField val onDismiss: () -> Unit
    @JvmField val onAction: ItemClickAction
    /**
     * Holds an Int. Variant 0 uses it as the card's kind and for the O2_2.i flags, and variant 1
     * ORs it with 1 before passing it on.
     */
    @JvmField val modifier: Int

    constructor(
        state: RunListItemModel,
        isLoading: Boolean,
        isError: Boolean,
        showAction: Boolean,
        showDivider: () -> Unit,
        onRetry: () -> Unit,
        onDismiss: () -> Unit,
        onAction: ItemClickAction,
        modifier: Int
    ) {
        this.variant = 1
        this.state = state
        this.isLoading = isLoading
        this.isError = isError
        this.showAction = showAction
        this.showDivider = showDivider
        this.onRetry = onRetry
        this.onDismiss = onDismiss
        this.onAction = onAction
        this.modifier = modifier
    }

    constructor(
        isLoading: Boolean,
        isError: Boolean,
        onAction: ItemClickAction,
        modifier: Int,
        state: RunListItemModel,
        showAction: Boolean,
        onDismiss: () -> Unit,
        showDivider: () -> Unit,
        onRetry: () -> Unit
    ) {
        // The parameter order (isLoading first rather than state) is what selects this constructor
        // and so variant 0.
        this.variant = 0
        this.isLoading = isLoading
        this.isError = isError
        this.onAction = onAction
        this.modifier = modifier
        this.state = state
        this.showAction = showAction
        this.onDismiss = onDismiss
        this.showDivider = showDivider
        this.onRetry = onRetry
    }

    override fun invoke(composer: y0.m_2, changed: Int) {
        when (variant) {
            0 -> {
                // The mask 0xb keeps bits 0, 1 and 3, so only a result of 2 (changed 2 or 6, for
                // example) leads to x(). A true answer calls L() and returns without building
                // anything.
                if ((changed and 0xb) == 2) {
                    val skippingComposer = composer as y0.p_2
                    if (skippingComposer.x()) {
                        skippingComposer.L()
                        return
                    }
                }
                val composerImpl = composer as y0.p_2
                var expanded = composerImpl.G()
                // When G() equals y0.l_2.a, the value from d_2.H(false, y0.Z_2.e) is passed to b0
                // and used. Otherwise the value from G() is reused and cast to
                // MutableState<Boolean>.
                if (expanded == y0.l_2.a) {
                    expanded = y0.d_2.H(false, y0.Z_2.e)
                    composerImpl.b0(expanded)
                }
                val menuState = expanded as androidx.compose.runtime.MutableState<Boolean>

                // box layout node
                val baseModifier = L0.n_2.a
                val boxPolicy = Y.u_2.e(L0.b_2.a, false)
                val boxKey = composerImpl.P_3
                val boxLocals = composerImpl.m()
                val boxModifier = L0.a.d(baseModifier, composerImpl)
                val constructor = k1.j_2.b
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.e0()
                }
                y0.d_2.O(boxPolicy, k1.j_2.f, composerImpl)
                y0.d_2.O(boxLocals, k1.j_2.e, composerImpl)
                val setKeyHash = k1.j_2.g
                if (composerImpl.O || composerImpl.G() != boxKey) {
                    A1.j_2.z(boxKey, composerImpl, boxKey, setKeyHash)
                }
                y0.d_2.O(boxModifier, k1.j_2.d, composerImpl)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val localColorScheme = t0_2.a
                val cardColors = O2_2.s((composerImpl.k(localColorScheme) as q0).n, composerImpl, 0)
                val paddedModifier = androidx.compose.foundation.layout.a.l(baseModifier, 2f)
                val loading = isLoading
                val error = isError
                // dimmed while loading or after an error
                val cardModifier = android.support.v4.media.session.b_2.s(
                    paddedModifier,
                    if (!loading && !error) 1.0f else 0.3f
                )
                val content = G0.b_2.b(
                    composerImpl,
                    -1038980392,
                    ElevatedCardContent(modifier, onDismiss, showDivider, menuState, onRetry, state, showAction)
                )
                O2_2.i(
                    onAction,
                    cardModifier,
                    false,
                    null,
                    cardColors,
                    null,
                    null,
                    content,
                    composerImpl,
                    ((modifier shr 24) and 0xe) or 0xc00000
                )
                val center = L0.b_2.e
                // Loading takes precedence over error. With both true, only K2_2.b is drawn,
                // centred in the box over the card.
                if (loading) {
                    composerImpl.S(-374349526)
                    K2_2.b(boxScope.b(baseModifier, center), 0L, 0.0f, 0L, 0, composerImpl, 0, 30)
                    composerImpl.p(false)
                } else if (error) {
                    composerImpl.S(-374349415)
                    // The icon vector is built on first use and stored in
                    // RunComponents.cloudOffIcon. Later calls find it non-null and skip building
                    // the path.
                    var icon = RunComponents.cloudOffIcon
                    if (icon == null) {
                        val builder = Y0.e_2("Rounded.CloudOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = Y0.G_2.a
                        val black = S0.x_2.b
                        val fill = S0.Y_2(black)
                        val path = g.f_2.d(24.0f, 15.0f)
                        path.r(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f)
                        path.q(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f)
                        path.r(-1.33f, 0.0f, -2.57f, 0.36f, -3.65f, 0.97f)
                        path.z(1.49f, 1.49f)
                        path.q(10.51f, 6.17f, 11.23f, 6.0f, 12.0f, 6.0f)
                        path.r(3.04f, 0.0f, 5.5f, 2.46f, 5.5f, 5.5f)
                        path.G(0.5f)
                        path.w(19.0f)
                        path.r(1.66f, 0.0f, 3.0f, 1.34f, 3.0f, 3.0f)
                        path.r(0.0f, 0.99f, -0.48f, 1.85f, -1.21f, 2.4f)
                        path.z(1.41f, 1.41f)
                        path.r(1.09f, -0.92f, 1.8f, -2.27f, 1.8f, -3.81f)
                        path.o()
                        path.A(3.71f, 4.56f)
                        path.r(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                        path.z(2.06f, 2.06f)
                        path.x(-0.42f)
                        path.r(-3.28f, 0.35f, -5.76f, 3.34f, -5.29f, 6.79f)
                        path.q(0.46f, 17.84f, 3.19f, 20.0f, 6.22f, 20.0f)
                        path.x(11.51f)
                        path.z(1.29f, 1.29f)
                        path.r(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                        path.r(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                        path.y(5.12f, 4.56f)
                        path.r(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                        path.o()
                        path.A(6.0f, 18.0f)
                        path.r(-2.21f, 0.0f, -4.0f, -1.79f, -4.0f, -4.0f)
                        path.C(1.79f, -4.0f, 4.0f, -4.0f)
                        path.x(1.73f)
                        path.z(8.0f, 8.0f)
                        path.w(6.0f)
                        path.o()
                        Y0.e_2.a(builder, path.T, 0, fill)
                        icon = builder.b()
                        RunComponents.cloudOffIcon = icon
                    }
                    val tint = (composerImpl.k(localColorScheme) as q0).w
                    // The icon is sized 40f with c_2.m, centred through boxScope.b, tinted with
                    // the colour scheme's field w and given the description "Loading problem".
                    g1_2.b(
                        icon,
                        "Loading problem",
                        boxScope.b(androidx.compose.foundation.layout.c_2.m(baseModifier, 40f), center),
                        tint,
                        composerImpl,
                        48,
                        0
                    )
                    composerImpl.p(false)
                } else {
                    // When neither loading nor error is set, nothing is drawn. An S/p pair with
                    // its own number still runs, so each of the three branches calls S with a
                    // different value.
                    composerImpl.S(-374349070)
                    composerImpl.p(false)
                }
                // This ends the box only after the overlay, which is placed inside it through
                // boxScope.b.
                composerImpl.p(true)
                return
            }

            else -> {
                // Bit 0 of modifier is set before d_2.T, so 6 becomes 7 and 7 stays 7. The result
                // is runListItem's last argument, and the changed passed to invoke is not used in
                // this branch.
                val updatedChanged = y0.d_2.T(this.modifier or 1)
                RunListItemComposables.runListItem(
                    state,
                    isLoading,
                    isError,
                    showAction,
                    showDivider,
                    onRetry,
                    onDismiss,
                    onAction,
                    composer,
                    updatedChanged
                )
                return
            }
        }
    }
}
