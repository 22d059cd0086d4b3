/*
 * Builds the top bar content: ScaffoldContent passes the TopBarTitle, TopBarMenuButton and
 * TopBarActions lambdas, each through G0.b_2.b under its own key, to u0.t_2.b. TopBarActions
 * decides by route what the action row holds. On the feed tab it holds profile and activities
 * buttons unless the user is blocked by an admin. On the list tab with cloud sync on, it holds a
 * 40 by 40 box with either a cloud status icon or a sync progress indicator. Every other case
 * emits an empty group. The two cloud icons are built from fixed vector paths on first use and
 * kept in file-level caches.
 */
package app.mainscreen

import y0.*
import S0.*
import Y.E0_2
import app.analytics.AuthState
import app.analytics.SignalStatus
import app.auth.AuthenticationUiState
import com.belvotra.control.api.User
import com.belvotra.control.api.UserSettings
import app.welrirex.NotificationsUiState
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.State
import androidx.navigation.NavDestination
import com.belvotra.control.runlist.MainActivity
import h4.b
import kotlinx.coroutines.CoroutineScope
import u0.K2_2
import u0.O2_2
import u0.g1_2
import y0.k0_2

fun ScaffoldContent(
    currentRoute: NavDestination?,
    onNavigate: CoroutineScope,
    scaffoldState: DrawerState,
    mainActivity: MainActivity,
    userUiState: State<AuthenticationUiState>,
    messageStateDialog: State<NotificationsUiState>,
    syncWorkInfoList: State<List<h4.C_2>>,
    runListUiState: State<RunListUiState>,
    cloudStatus: State<SignalStatus>,
): (y0.m_2, Int) -> Unit = { composer, changed ->
    if ((changed and 0xb) == 2 && (composer as y0.p_2).x()) {
        (composer as y0.p_2).L()
    } else {
        // Each lambda gets a distinct key constant, and the three results go to u0.t_2.b in title,
        // navigation icon and actions order.
        val title = G0.b_2.b(composer, -964533292, TopBarTitle(currentRoute))
        val navigationIcon = G0.b_2.b(composer, -292700398, TopBarMenuButton(onNavigate, scaffoldState))
        val actions = G0.b_2.b(
            composer,
            -1657732599,
            TopBarActions(
                currentRoute,
                mainActivity,
                userUiState,
                messageStateDialog,
                syncWorkInfoList,
                runListUiState,
                cloudStatus
            )
        )
        u0.t_2.b(title, null, navigationIcon, actions, 0.0f, null, null, composer, 3462, 242)
    }
}

/**
 * When (changed and 0x51) is 16 and x() returns true, L() runs and the lambda returns at once.
 * Otherwise each path opens with exactly one keyed S call and ends with the matching p calls.
 */
fun TopBarActions(
    currentRoute: NavDestination?,
    mainActivity: MainActivity,
    userUiState: State<AuthenticationUiState>,
    messageStateDialog: State<NotificationsUiState>,
    syncWorkInfoList: State<List<h4.C_2>>,
    runListUiState: State<RunListUiState>,
    cloudStatus: State<SignalStatus>,
): E0_2.(y0.m_2, Int) -> Unit = actions@{ composer, changed ->
    if ((changed and 0x51) == 16 && (composer as y0.p_2).x()) {
        (composer as y0.p_2).L()
        return@actions
    }
    // A feed-tab user who is blocked by an admin does not return here, but falls through to the
    // list-tab check below.
    if (currentRoute?.route == MainTab.FEED.route()) {
        val user: User? = userUiState.value.currentUser
        val userSettings: UserSettings? = user?.userSettings
        // Comparing with true treats a missing user or missing settings as not blocked, so the
        // buttons are still emitted before a user is loaded.
        val blockedByAdmin = userSettings?.userBlockedByAdmin == true
        if (!blockedByAdmin) {
            val composerImpl = composer as y0.p_2
            composerImpl.S(-524747877)
            // Both buttons get the same flag, which is true only when the status is AUTHENTICATED.
            // The first opens the profile or login through MainActivity. The second runs
            // MainActivityActions with code 6 and passes ActivitiesBadge where the first passes
            // the profile icon.
            O2_2.l(
                { MainActivity.openProfileOrLogin(mainActivity) },
                null,
                userUiState.value.status == AuthState.AUTHENTICATED,
                null,
                null,
                MainScreenIcons.profileIcon,
                composerImpl,
                196608,
                26
            )
            O2_2.l(
                { MainActivityActions(mainActivity, 6)(); Unit },
                null,
                userUiState.value.status == AuthState.AUTHENTICATED,
                null,
                null,
                G0.b_2.b(composerImpl, 899114424, ActivitiesBadge(messageStateDialog)),
                composerImpl,
                196608,
                26
            )
            // Closing the group and returning here keeps the list-tab code from running on the
            // feed tab.
            composerImpl.p(false)
            return@actions
        }
    }
    if (currentRoute?.route == MainTab.LIST.route()) {
        if (mainActivity.getUserSettings().isCloudSyncEnabled()) {
            val composerImpl = composer as y0.p_2
            composerImpl.S(-524746389)
            val alignment = L0.b_2.e
            val modifier: L0.q_2 = L0.n_2.a
            val padding = 8f
            // The box modifier pads the base modifier by 16 and 8, then sizes it to 40. The same
            // padding of 8 is reused for the progress indicators inside the box.
            val boxModifier: L0.q_2 = androidx.compose.foundation.layout.c_2.m(
                androidx.compose.foundation.layout.a.m(modifier, 16f, padding),
                40f
            )
            // Box layout: 40 x 40 area holding the sync status indicator
            val measurePolicy = Y.u_2.e(alignment, false)
            // From V() to the modifier write, the box node is set up in a fixed order. It is
            // created through l(constructor) when O is true, otherwise through e0(). Then the
            // measure policy, locals, key hash and modifier are applied. The node is closed by
            // p(true) after the indicator.
            val compositeKeyHash = composerImpl.P_3
            val localMap: k0_2 = composerImpl.m()
            val materializedModifier: L0.q_2 = L0.a.d(boxModifier, composerImpl)
            val constructor = k1.j_2.b
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.e0()
            }
            y0.d_2.O(measurePolicy, k1.j_2.f, composerImpl)
            y0.d_2.O(localMap, k1.j_2.e, composerImpl)
            val setCompositeKeyHash = k1.j_2.g
            // The key hash is written only when O is true or the stored value differs from it.
            if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
                A1.j_2.z(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            y0.d_2.O(materializedModifier, k1.j_2.d, composerImpl)

            // This is true when any work item's b equals RUNNING; an empty list gives false.
            val isSyncing = syncWorkInfoList.value.any { w: h4.C_2 -> w.b == h4.B_2.RUNNING }
            composerImpl.S(1990579904)
            // The status icon appears only when nothing is running: no sync work is active and the
            // list is not in progress. SignalStatus.Available picks the plain cloud; any other
            // status picks the crossed-out one.
            if (!isSyncing && !runListUiState.value.inProgress) {
                if (cloudStatus.value == SignalStatus.Available) {
                    composerImpl.S(1990580073)
                    g1_2.b(cloudIcon(), "Cloud sync status OK", null, 0L, composerImpl, 48, 12)
                    composerImpl.p(false)
                } else {
                    composerImpl.S(1990580399)
                    g1_2.b(cloudOffIcon(), "Cloud sync status problem", null, 0L, composerImpl, 48, 12)
                    composerImpl.p(false)
                }
            }
            composerImpl.p(false)
            // There are three exclusive outcomes. Running sync work gets K2_2.a with a progress
            // lambda. A list refresh alone gets K2_2.b with no progress value. Otherwise an empty
            // group is emitted next to the status icon above.
            if (isSyncing) {
                composerImpl.S(1990580840)
                val workInfosChanged = composerImpl.f(syncWorkInfoList)
                var progress: Any? = composerImpl.G()
                // The lambda is rebuilt only when f reports that syncWorkInfoList changed or
                // nothing is stored. It reads the list when it is called, not when it is built.
                if (workInfosChanged || progress == y0.l_2.a) {
                    progress = {
                        val workInfos = syncWorkInfoList.value
                        if (workInfos.isEmpty()) {
                            0f
                        } else {
                            // Every item that is not RUNNING counts as finished: with 4 items of
                            // which 1 is running, progress is 3 / 4 = 0.75. The empty check avoids
                            // 0 / 0, which would give NaN.
                            workInfos.count { w: h4.C_2 -> w.b != h4.B_2.RUNNING }.toFloat() / workInfos.size
                        }
                    }
                    composerImpl.b0(progress)
                }
                @Suppress("UNCHECKED_CAST")
                K2_2.a(
                    progress as () -> Float,
                    androidx.compose.foundation.layout.a.l(modifier, padding),
                    0L,
                    0.0f,
                    0L,
                    0,
                    0.0f,
                    composerImpl,
                    48
                )
                composerImpl.p(false)
            } else if (runListUiState.value.inProgress) {
                composerImpl.S(1990581400)
                K2_2.b(androidx.compose.foundation.layout.a.l(modifier, padding), 0L, 0.0f, 0L, 0, composerImpl, 6, 30)
                composerImpl.p(false)
            } else {
                composerImpl.S(1990581658)
                composerImpl.p(false)
            }
            composerImpl.p(true)
            composerImpl.p(false)
        } else {
            val composerImpl = composer as y0.p_2
            composerImpl.S(-524743991)
            composerImpl.p(false)
        }
    } else {
        val composerImpl = composer as y0.p_2
        composerImpl.S(-524743991)
        composerImpl.p(false)
    }
}

/**
 * Both caches stay null until their builder function first runs; later calls return the stored
 * icon without rebuilding it.
 */
private var cloudIconCache: Y0.f_2? = null
private var cloudOffIconCache: Y0.f_2? = null

// Builds and caches the outlined cloud icon
private fun cloudIcon(): Y0.f_2 {
    val cached = cloudIconCache
    if (cached != null) {
        return cached
    }
    // The builder takes the name and four values of 24 given here, and the path commands below use
    // fixed coordinates.
    val builder = Y0.e_2("Outlined.Cloud", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
    val fill = S0.Y_2(S0.x_2.b)
    val path = g.f_2.d(12.0f, 6.0f)
    path.r(2.62f, 0.0f, 4.88f, 1.86f, 5.39f, 4.43f)
    path.z(0.3f, 1.5f)
    path.z(1.53f, 0.11f)
    path.r(1.56f, 0.1f, 2.78f, 1.41f, 2.78f, 2.96f)
    path.r(0.0f, 1.65f, -1.35f, 3.0f, -3.0f, 3.0f)
    path.w(6.0f)
    path.r(-2.21f, 0.0f, -4.0f, -1.79f, -4.0f, -4.0f)
    path.r(0.0f, -2.05f, 1.53f, -3.76f, 3.56f, -3.97f)
    path.z(1.07f, -0.11f)
    path.z(0.5f, -0.95f)
    path.q(8.08f, 7.14f, 9.94f, 6.0f, 12.0f, 6.0f)
    // One node is appended straight to the path's node list between commands, so it sits at that
    // point in the sequence, ahead of the remaining calls.
    val nodes = path.T
    nodes.add(Y0.v_2(0.0f, -2.0f))
    path.q(9.11f, 4.0f, 6.6f, 5.64f, 5.35f, 8.04f)
    path.q(2.34f, 8.36f, 0.0f, 10.91f, 0.0f, 14.0f)
    path.r(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f)
    path.x(13.0f)
    path.r(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
    path.r(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f)
    path.q(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f)
    path.o()
    // The node list is added with the fill, then the icon is built and stored so later calls reuse
    // it.
    Y0.e_2.a(builder, nodes, 0, fill)
    val icon = builder.b()
    cloudIconCache = icon
    return icon
}

// Builds and caches the outlined crossed-out cloud icon
private fun cloudOffIcon(): Y0.f_2 {
    val cached = cloudOffIconCache
    if (cached != null) {
        return cached
    }
    val builder = Y0.e_2("Outlined.CloudOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
    val fill = S0.Y_2(S0.x_2.b)
    // This path has three runs of commands, each ended by an o() call, and the whole node list is
    // added to the builder with a single fill.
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
    path.A(4.41f, 3.86f)
    path.y(3.0f, 5.27f)
    path.z(2.77f, 2.77f)
    path.x(-0.42f)
    path.q(2.34f, 8.36f, 0.0f, 10.91f, 0.0f, 14.0f)
    path.r(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f)
    path.x(11.73f)
    path.z(2.0f, 2.0f)
    path.z(1.41f, -1.41f)
    path.y(4.41f, 3.86f)
    path.o()
    path.A(6.0f, 18.0f)
    path.r(-2.21f, 0.0f, -4.0f, -1.79f, -4.0f, -4.0f)
    path.C(1.79f, -4.0f, 4.0f, -4.0f)
    path.x(1.73f)
    path.z(8.0f, 8.0f)
    path.w(6.0f)
    path.o()
    Y0.e_2.a(builder, path.T, 0, fill)
    val icon = builder.b()
    cloudOffIconCache = icon
    return icon
}
