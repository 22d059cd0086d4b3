/*
 * Emits one of two composable bodies, chosen by kind: a trip statistics card made of nested rows
 * and columns, or a list of share menu items. The two constructors fix kind and decide what
 * payload, expanded and callback hold, and invoke casts them back to those types. In the card
 * branch, expanded decides whether the time row and the trailing button column are emitted, and it
 * also sets one padding size. The four icon helpers each build their vector the first time it is
 * needed and keep it in a static field.
 */
package app.map2

import app.database.RoutePoint
import oa.MathUtils
import y0.*

class TripCardLambda : kotlin.jvm.internal.n_2, ma.f_2 {
    // 0 = trip card content, 1 = share menu items
    @JvmField val kind: Int
    // Holds a RoutePoint when kind is 0 and an ma.c_2 item click handler when kind is 1; invoke
    // casts it back according to kind.
    @JvmField val payload: Any?
    @JvmField val expanded: Boolean
    // Holds an ma.a click handler when kind is 0 and a MapUiState when kind is 1. Only
    // showProgress is read from the state.
    @JvmField val callback: Any?
    @JvmField val changedFlags: Int

    /**
     * Share-menu form: payload holds the item click handler, expanded holds the enabled flag and
     * callback holds the MapUiState.
     */
    constructor(onItemClick: ma.c_2, enabled: Boolean, state: MapUiState, changedFlags: Int) : super(3) {
        // Any kind other than 0 takes the menu branch of invoke, so setting 1 here selects that
        // branch.
        kind = 1
        payload = onItemClick
        expanded = enabled
        callback = state
        this.changedFlags = changedFlags
    }

    /**
     * Trip-card form: payload holds the RoutePoint and callback holds the click handler.
     */
    constructor(expanded: Boolean, route: RoutePoint, onClick: ma.a, changedFlags: Int) : super(3) {
        kind = 0
        this.expanded = expanded
        payload = route
        callback = onClick
        this.changedFlags = changedFlags
    }

    // scope is never read. Both branches need composerArg to be a y0.m_2 and changedArg to be a
    // Number, and both return Z9.B_2.a.
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val unit = Z9.B_2.a
        when (kind) {
            0 -> {
                val composer = composerArg as y0.m_2
                val changed = (changedArg as Number).toInt()
                // The test passes only when bit 4 of changed is set and bits 0 and 6 are clear.
                // For example, changed = 0x10 gives 0x10 and may skip, while 0x11 gives 0x11 and
                // never skips. Skipping also needs skipping.x() to be true; then L() is called and
                // nothing is emitted.
                if ((changed and 0x51) == 16) {
                    val skipping = composer as y0.p_2
                    if (skipping.x()) {
                        skipping.L()
                        return unit
                    }
                }
                val modifier = L0.n_2.a
                val horizontalPadding = 16f
                val verticalPadding = 4f
                // The fourth size is 0 when expanded is false and 16 when it is true. The other
                // sizes are fixed at 16, 4 and 4.
                val paddedModifier = androidx.compose.foundation.layout.a.o(
                    modifier,
                    horizontalPadding,
                    verticalPadding,
                    if (!expanded) 0f else horizontalPadding,
                    verticalPadding,
                )
                val centerVertically = L0.b_2.k
                val startArrangement = Y.o_2.a
                // Every row and column in this branch repeats the same sequence. First the policy
                // is built, then P_3 and m() are read before V(). A node is created through
                // l(nodeFactory) only when composerImpl.O is true, and e0() is called otherwise.
                // Finally the policy, locals, key and modifier are applied through the k1.j_2
                // setters, in that order.
                val outerRowPolicy = Y.C0_2.b(startArrangement, centerVertically, composer, 48)
                val composerImpl = composer as y0.p_2
                val outerRowKey = composerImpl.P_3
                val outerRowLocals = composerImpl.m()
                val outerRowModifier = L0.a.d(paddedModifier, composer)
                val nodeFactory = k1.j_2.b
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                val setMeasurePolicy = k1.j_2.f
                y0.d_2.O(outerRowPolicy, setMeasurePolicy, composer)
                val setLocals = k1.j_2.e
                y0.d_2.O(outerRowLocals, setLocals, composer)
                val setKeyHash = k1.j_2.g
                // The key setter runs only when composerImpl.O is true or G() differs from the key
                // read before V(); otherwise the call is skipped.
                if (composerImpl.O || composerImpl.G() != outerRowKey) {
                    A1.j_2.z(outerRowKey, composerImpl, outerRowKey, setKeyHash)
                }
                val setModifier = k1.j_2.d
                y0.d_2.O(outerRowModifier, setModifier, composer)
                val topArrangement = Y.o_2.c
                val startAlignment = L0.b_2.m
                val columnPolicy = Y.B_2.a(topArrangement, startAlignment, composer, 0)
                val columnKey = composerImpl.P_3
                val columnLocals = composerImpl.m()
                val columnModifier = L0.a.d(modifier, composer)
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                y0.d_2.O(columnPolicy, setMeasurePolicy, composer)
                y0.d_2.O(columnLocals, setLocals, composer)
                if (composerImpl.O || composerImpl.G() != columnKey) {
                    A1.j_2.z(columnKey, composerImpl, columnKey, setKeyHash)
                }
                y0.d_2.O(columnModifier, setModifier, composer)
                // In this branch every S(...) group is closed by a later p(false), and every node
                // opened by V() is closed by a p(true). Adding or removing a child means keeping
                // these pairs balanced, including inside the two if (!expanded) blocks.
                composerImpl.S(-622629076)
                val route = payload as RoutePoint
                // The time row, and the accuracy item inside it, are emitted only when expanded is
                // false.
                if (!expanded) {
                    val timeRowPolicy = Y.C0_2.b(startArrangement, centerVertically, composer, 48)
                    val timeRowKey = composerImpl.P_3
                    val timeRowLocals = composerImpl.m()
                    val timeRowModifier = L0.a.d(modifier, composer)
                    composerImpl.V()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    y0.d_2.O(timeRowPolicy, setMeasurePolicy, composer)
                    y0.d_2.O(timeRowLocals, setLocals, composer)
                    if (composerImpl.O || composerImpl.G() != timeRowKey) {
                        A1.j_2.z(timeRowKey, composerImpl, timeRowKey, setKeyHash)
                    }
                    y0.d_2.O(timeRowModifier, setModifier, composer)
                    MathUtils.IconTitleSlot(C7.a.q(), route.time, "Time", composer, 384)
                    composerImpl.S(-622628843)
                    val accuracy = route.accuracy
                    // accuracy is nullable. When it is null, neither the spacer nor the Accuracy
                    // item is emitted, but the S group opened above is still closed by the
                    // p(false) that follows.
                    if (accuracy != null) {
                        Y.f_2.b(androidx.compose.foundation.layout.a.l(modifier, 8f), composer)
                        MathUtils.IconTitleSlot(r5.a.z(), accuracy, "Accuracy", composer, 384)
                    }
                    composerImpl.p(false)
                    composerImpl.p(true)
                }
                // This p(false) closes the S(-622629076) group whichever way the if went.
                composerImpl.p(false)
                val distanceRowPolicy = Y.C0_2.b(startArrangement, centerVertically, composer, 48)
                val distanceRowKey = composerImpl.P_3
                val distanceRowLocals = composerImpl.m()
                val distanceRowModifier = L0.a.d(modifier, composer)
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                y0.d_2.O(distanceRowPolicy, setMeasurePolicy, composer)
                y0.d_2.O(distanceRowLocals, setLocals, composer)
                if (composerImpl.O || composerImpl.G() != distanceRowKey) {
                    A1.j_2.z(distanceRowKey, composerImpl, distanceRowKey, setKeyHash)
                }
                y0.d_2.O(distanceRowModifier, setModifier, composer)
                // Distance and pace share one row and are separated by a spacer of size 8, built
                // the same way as the accuracy spacer.
                MathUtils.IconTitleSlot(distanceIcon(), route.distance, "Distance", composer, 384)
                val spacing = 8f
                Y.f_2.b(androidx.compose.foundation.layout.a.l(modifier, spacing), composer)
                MathUtils.IconTitleSlot(paceIcon(), route.pace, "Pace", composer, 384)
                // Closes the distance row node.
                composerImpl.p(true)
                val heartRowPolicy = Y.C0_2.b(startArrangement, centerVertically, composer, 48)
                val heartRowKey = composerImpl.P_3
                val heartRowLocals = composerImpl.m()
                val heartRowModifier = L0.a.d(modifier, composer)
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                y0.d_2.O(heartRowPolicy, setMeasurePolicy, composer)
                y0.d_2.O(heartRowLocals, setLocals, composer)
                if (composerImpl.O || composerImpl.G() != heartRowKey) {
                    A1.j_2.z(heartRowKey, composerImpl, heartRowKey, setKeyHash)
                }
                y0.d_2.O(heartRowModifier, setModifier, composer)
                // Heart rate and elevation share one row. Each item has its own S group, closed by
                // the p(false) that follows it.
                composerImpl.S(-1486649882)
                MathUtils.IconTitleSlot(heartIcon(), route.heartRate, "Heart rate", composer, 384)
                Y.f_2.b(androidx.compose.foundation.layout.a.l(modifier, spacing), composer)
                composerImpl.p(false)
                composerImpl.S(-622627935)
                MathUtils.IconTitleSlot(elevationIcon(), route.elevation, "Elevation", composer, 384)
                composerImpl.p(false)
                // This p(true) and the next close the heart row and then the column opened inside
                // the outer row.
                composerImpl.p(true)
                composerImpl.p(true)
                composerImpl.S(-279424631)
                // The button column is emitted only when expanded is false, the same case that
                // gives the padding its fourth size of 0.
                if (!expanded) {
                    val buttonColumnPolicy = Y.B_2.a(topArrangement, startAlignment, composer, 0)
                    val buttonColumnKey = composerImpl.P_3
                    val buttonColumnLocals = composerImpl.m()
                    val buttonColumnModifier = L0.a.d(modifier, composer)
                    composerImpl.V()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    y0.d_2.O(buttonColumnPolicy, setMeasurePolicy, composer)
                    y0.d_2.O(buttonColumnLocals, setLocals, composer)
                    if (composerImpl.O || composerImpl.G() != buttonColumnKey) {
                        A1.j_2.z(buttonColumnKey, composerImpl, buttonColumnKey, setKeyHash)
                    }
                    y0.d_2.O(buttonColumnModifier, setModifier, composer)
                    val buttonContent = TripCardSingletons.iconButtonContent
                    // callback is cast to ma.a, which holds because the kind 0 constructor stores
                    // the click handler there. The flag argument keeps bits 10 to 12 of
                    // changedFlags, shifted into bits 1 to 3. For changedFlags = 0x400, 0x400 shr
                    // 9 = 2, 2 and 0xe = 2, and or 0x30000000 gives 0x30000002.
                    u0.O2_2.q(
                        callback as ma.a,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        buttonContent,
                        composer,
                        ((changedFlags shr 9) and 0xe) or 0x30000000,
                        510,
                    )
                    composerImpl.p(true)
                }
                // Closes the S(-279424631) group whether or not the button column was emitted.
                composerImpl.p(false)
                // Closes the outer row, the first node opened in this branch.
                composerImpl.p(true)
                return unit
            }

            else -> {
                // The menu branch uses the same skip test on changed as the card branch.
                val composer = composerArg as y0.m_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val skipping = composer as y0.p_2
                    if (skipping.x()) {
                        skipping.L()
                        return unit
                    }
                }
                val onItemClick = payload as ma.c_2
                // The Control Club item is enabled only when the menu flag is true and
                // showProgress is non-null. The image, video and Doma items use the flag alone.
                val controlClubEnabled = expanded && (callback as MapUiState).showProgress != null
                // itemChanged keeps bits 7 to 9 of changedFlags, shifted into bits 1 to 3, and
                // adds 0xc00. For changedFlags = 0x80, 0x80 shr 6 = 2, 2 and 0xe = 2, giving
                // 0xc02. Every MenuItemView call here receives this same value.
                val itemChanged = ((changedFlags shr 6) and 0xe) or 0xc00
                MenuAction.ShareControlClub.MenuItemView(onItemClick, false, controlClubEnabled, composer, itemChanged, 2)
                // u0.O2_2.k is called twice with identical arguments, after the Control Club item
                // and after the Control item, so the items come in three runs.
                u0.O2_2.k(null, 0.0f, 0L, composer, 0, 7)
                MenuAction.ShareImage.MenuItemView(onItemClick, false, expanded, composer, itemChanged, 2)
                MenuAction.ShareVideo.MenuItemView(onItemClick, false, expanded, composer, itemChanged, 2)
                // GPX, Control and Dallavia are always passed false for the third argument,
                // whatever the menu's enabled flag, and use default mask 6 rather than 2.
                MenuAction.ShareGPX.MenuItemView(onItemClick, false, false, composer, itemChanged, 6)
                MenuAction.ShareControl.MenuItemView(onItemClick, false, false, composer, itemChanged, 6)
                u0.O2_2.k(null, 0.0f, 0L, composer, 0, 7)
                MenuAction.ShareDallavia.MenuItemView(onItemClick, false, false, composer, itemChanged, 6)
                MenuAction.ShareDoma.MenuItemView(onItemClick, false, expanded, composer, itemChanged, 2)
                return unit
            }
        }
    }

    // Each icon helper returns the vector held in its static field. When the field is null, it
    // builds the vector and stores it there, so later calls reuse that instance.
    private fun distanceIcon(): Y0.f_2 {
        var icon = B.e_2.a_2
        if (icon == null) {
            // Only this builder gets true as its eighth argument; the other three icon builders
            // pass false.
            val builder = Y0.e_2("AutoMirrored.Rounded.KeyboardArrowRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
            Y0.G_2.a
            val fill = S0.Y_2(S0.x_2.b)
            val path = J6.q_2(4, false)
            path.A(9.29f, 15.88f)
            path.y(13.17f, 12.0f)
            path.y(9.29f, 8.12f)
            path.r(-0.39f, -0.39f, -0.39f, -1.02f, 0.0f, -1.41f)
            path.r(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f)
            path.z(4.59f, 4.59f)
            path.r(0.39f, 0.39f, 0.39f, 1.02f, 0.0f, 1.41f)
            path.y(10.7f, 17.3f)
            path.r(-0.39f, 0.39f, -1.02f, 0.39f, -1.41f, 0.0f)
            path.r(-0.38f, -0.39f, -0.39f, -1.03f, 0.0f, -1.42f)
            path.o()
            // path.T must be added with its fill before builder.b() is called to produce the icon.
            Y0.e_2.a(builder, path.T, 0, fill)
            icon = builder.b()
            // Storing the built icon here is what lets the null check above skip the build on
            // later calls.
            B.e_2.a_2 = icon
        }
        return icon
    }

    // Built and cached the same way as distanceIcon, but stored in L7.c_2.e and made from two
    // filled node lists added to one builder.
    private fun paceIcon(): Y0.f_2 {
        var icon = L7.c_2.e
        if (icon == null) {
            val builder = Y0.e_2("Rounded.Speed", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            Y0.G_2.a
            val black = S0.x_2.b
            val fill = S0.Y_2(black)
            val path = g.f_2.d(19.46f, 10.0f)
            path.m(1.0f, 1.0f, -0.07f, 1.0f, false)
            path.m(7.55f, 7.55f, 0.52f, 1.81f, true)
            path.m(8.0f, 8.0f, -0.69f, 4.73f, true)
            path.m(1.0f, 1.0f, -0.89f, 0.53f, true)
            path.w(5.68f)
            path.m(1.0f, 1.0f, -0.89f, -0.54f, true)
            val nodes = path.T
            // Some arcs are added as Y0.i_2 nodes straight into path.T instead of through path
            // calls. They must be added at this exact point so the nodes stay in drawing order.
            nodes.add(Y0.i_2(8.0f, 8.0f, 0.0f, false, true, 13.0f, 6.06f))
            path.m(7.69f, 7.69f, 2.11f, 0.56f, true)
            path.m(1.0f, 1.0f, 1.0f, -0.07f, false)
            path.m(1.0f, 1.0f, -0.17f, -1.76f, false)
            nodes.add(Y0.i_2(10.0f, 10.0f, 0.0f, false, false, 3.35f, 19.0f))
            path.m(2.0f, 2.0f, 1.72f, 1.0f, false)
            path.x(13.85f)
            path.m(2.0f, 2.0f, 1.74f, -1.0f, false)
            path.m(10.0f, 10.0f, 0.55f, -8.89f, false)
            path.m(1.0f, 1.0f, -1.75f, -0.11f, false)
            path.o()
            Y0.e_2.a(builder, nodes, 0, fill)
            // Second path: the gauge needle
            val needleFill = S0.Y_2(black)
            // Built as a plain list of Y0 nodes instead of through a path helper, then added to
            // the same builder with its own fill.
            val needleNodes = ArrayList<Any?>(32)
            needleNodes.add(Y0.n_2(10.59f, 12.59f))
            needleNodes.add(Y0.r_2(2.0f, 2.0f, 0.0f, false, false, 2.83f, 2.83f))
            needleNodes.add(Y0.u_2(5.66f, -8.49f))
            needleNodes.add(Y0.j_2.c)
            Y0.e_2.a(builder, needleNodes, 0, needleFill)
            icon = builder.b()
            L7.c_2.e = icon
        }
        return icon
    }

    // Uses the same build-and-store pattern, cached in r5.z_2.d. Its single path holds two closed
    // subpaths, each ended by o().
    private fun heartIcon(): Y0.f_2 {
        var icon = r5.z_2.d
        if (icon == null) {
            val builder = Y0.e_2("Rounded.FavoriteBorder", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            Y0.G_2.a
            val fill = S0.Y_2(S0.x_2.b)
            val path = g.f_2.d(19.66f, 3.99f)
            path.r(-2.64f, -1.8f, -5.9f, -0.96f, -7.66f, 1.1f)
            path.r(-1.76f, -2.06f, -5.02f, -2.91f, -7.66f, -1.1f)
            path.r(-1.4f, 0.96f, -2.28f, 2.58f, -2.34f, 4.29f)
            path.r(-0.14f, 3.88f, 3.3f, 6.99f, 8.55f, 11.76f)
            path.z(0.1f, 0.09f)
            path.r(0.76f, 0.69f, 1.93f, 0.69f, 2.69f, -0.01f)
            path.z(0.11f, -0.1f)
            path.r(5.25f, -4.76f, 8.68f, -7.87f, 8.55f, -11.75f)
            path.r(-0.06f, -1.7f, -0.94f, -3.32f, -2.34f, -4.28f)
            path.o()
            path.A(12.1f, 18.55f)
            path.z(-0.1f, 0.1f)
            path.z(-0.1f, -0.1f)
            path.q(7.14f, 14.24f, 4.0f, 11.39f, 4.0f, 8.5f)
            path.q(4.0f, 6.5f, 5.5f, 5.0f, 7.5f, 5.0f)
            path.r(1.54f, 0.0f, 3.04f, 0.99f, 3.57f, 2.36f)
            path.x(1.87f)
            path.q(13.46f, 5.99f, 14.96f, 5.0f, 16.5f, 5.0f)
            path.r(2.0f, 0.0f, 3.5f, 1.5f, 3.5f, 3.5f)
            path.r(0.0f, 2.89f, -3.14f, 5.74f, -7.9f, 10.05f)
            path.o()
            Y0.e_2.a(builder, path.T, 0, fill)
            icon = builder.b()
            r5.z_2.d = icon
        }
        return icon
    }

    // Uses the same pattern, cached in app.common.support.D_2.g_3. It starts its path with the
    // same J6.q_2(4, false) call as distanceIcon.
    private fun elevationIcon(): Y0.f_2 {
        var icon = app.common.support.D_2.g_3
        if (icon == null) {
            val builder = Y0.e_2("Rounded.KeyboardArrowUp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            Y0.G_2.a
            val fill = S0.Y_2(S0.x_2.b)
            val path = J6.q_2(4, false)
            path.A(8.12f, 14.71f)
            path.y(12.0f, 10.83f)
            path.z(3.88f, 3.88f)
            path.r(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
            path.r(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
            path.y(12.7f, 8.71f)
            path.r(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
            path.y(6.7f, 13.3f)
            path.r(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
            path.r(0.39f, 0.38f, 1.03f, 0.39f, 1.42f, 0.0f)
            path.o()
            Y0.e_2.a(builder, path.T, 0, fill)
            icon = builder.b()
            app.common.support.D_2.g_3 = icon
        }
        return icon
    }
}
