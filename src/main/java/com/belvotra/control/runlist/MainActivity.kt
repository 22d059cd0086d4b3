/*
 * Hosts the app's main run-list screen and the navigation out of it. onCreate sets up edge-to-edge
 * Compose content. On first run it imports a bundled example on a background coroutine and opens
 * onboarding; on a fresh start it counts the launch and may queue the club onboarding. onResume
 * may ask for an in-app review once enough launches are counted, reloads tags into the list state
 * and refreshes the license flag. The other methods open the paywall, map, profile or login
 * screens and build the dialogs, the sheet, the import option and the main content, which sorts
 * background work into in-progress and failed run ids for the navigation graph.
 */
package com.belvotra.control.runlist

import y0.*
import a0.A_2
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.core.view.WindowCompat
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.auth.AccountScreenItem
import app.auth.AuthViewModel
import app.auth.AuthenticationUiState
import billing.PaywallCallback
import buttons.DismissButtonContent
import com.belvotra.control.authentication.LoginActivity
import com.belvotra.control.map.MapActivity
import com.belvotra.control.onboarding.OnboardingActivity
import com.belvotra.control.profile.ProfileActivity
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher
import app.analytics.ConnectivityObserver
import app.analytics.DeviceBrand
import app.analytics.PaywallSource
import dialogs.RunDialogConfirmButton
import e.e_2
import app.dallavia.ComposeSlotLambda
import app.feed.FeedState
import app.feed.FeedViewModel2
import G0.b_2
import h4.B_2
import h4.C_2
import home.ErrorDialogConfirmButton
import home.ErrorDialogContent
import app.mainscreen.ImportRunsTask
import app.mainscreen.PostCommentAction
import home.MainActivityContent
import app.mainscreen.MainTab
import app.mainscreen.RatingCallback
import home.RunFabClick
import app.mainscreen.RunListActivityResultHandler
import home.RunListComposables
import app.mainscreen.RunListNavGraph
import app.mainscreen.RunListItemModel
import app.mainscreen.RunListUiState
import app.mainscreen.RunListViewModel
import I3.J_2
import L0.n_2
import app.welrirex.NotificationsUiState
import app.welrirex.NotificationsViewModel
import app.share.screens.ShareResultObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.billing.PaywallPresenter
import app.billing.PaywallUiState
import app.compose.lambda.ScreenLambda
import com.google.maps.android.compose.CameraPositionState
import app.settings.SettingsViewModel
import u0.O2_2
import u0.T1_2
import app.prefs.UserPreferences
import Y.x0_2
import y0.m_2
import y0.p_2
import java.io.ByteArrayOutputStream
import java.util.LinkedHashSet

// ════════════════════════════════════════════════════════
// Main Activity
// ════════════════════════════════════════════════════════

class MainActivity : AppCompatActivity() {

    /**
     * Set in onCreate from the application context, so it is null until onCreate runs.
     */
    var localStore: ConnectivityObserver? = null
    /**
     * Built in onCreate with the injected PaywallPresenter, and null before that.
     */
    var paywallLauncher: PaywallActivityLauncher? = null

    /**
     * These view models come from Koin's viewModel() delegate, so each is created on first access
     * and kept across configuration changes of this activity.
     */
    @get:JvmName("listViewModel")
    val listViewModel: RunListViewModel by viewModel()
    val feedViewModel: FeedViewModel2 by viewModel()
    val paywallViewModel: SettingsViewModel by viewModel()

    /**
     * Koin's inject() returns a Lazy, so each dependency is resolved only when its value is first
     * read, here through the getters below.
     */
    private val purchases: Lazy<PaywallPresenter> = inject()
    private val profileStore: Lazy<AuthViewModel> = inject()
    @get:JvmName("preferences")
    val preferences: SharedPreferences by inject()
    private val userSettings: Lazy<UserPreferences> = inject()
    val stateHolder: Lazy<NotificationsViewModel> = inject()

    /**
     * Registered in onCreate on the account data of UserPreferences, with this activity as the
     * lifecycle owner.
     */
    private val observer = ShareResultObserver(this, 3)
    /**
     * The three launchers are registered in field initializers because AndroidX requires
     * registerForActivityResult before the activity reaches STARTED. Each sends its result to a
     * RunListActivityResultHandler built with a different integer argument.
     */
    val documentLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), RunListActivityResultHandler(this, 0)::onActivityResult)
    val importLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RunListActivityResultHandler(this, 2)::onActivityResult)
    val createPostLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RunListActivityResultHandler(this, 1)::onActivityResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Calling getPurchases() here resolves the injected PaywallPresenter on first use.
        paywallLauncher = PaywallActivityLauncher(this, getPurchases())

        // With decor fitting turned off, content draws behind the system bars and must apply
        // insets itself; showMainContent does this by padding with the paddingValues it receives.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val connectivityStore = ConnectivityObserver(applicationContext)
        localStore = connectivityStore

        val content = MainActivityContent(this, 2)

        e_2.a(
            this,
            G0.a(content, true, 97206960)
        )

        // The default of true means an install with no stored value is treated as a first run.
        val isFirstRun = getPreferences().getBoolean("PREF_FIRST_RUN", true)

        if (isFirstRun) {
            val viewModel = getListViewModel()

            // The bundled example.control asset is imported on the IO dispatcher, and any uncaught
            // exception from the task goes to the view model's exceptionHandler.
            val mapStream = assets.open("example.control")
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch(viewModel.exceptionHandler) {
                ImportRunsTask(viewModel, mapStream, true, false, false).run()
            }

            // Onboarding starts at once while the import still runs in the background, and the
            // policy-update flag is marked as seen at the same time.
            startActivity(Intent(this@MainActivity, OnboardingActivity::class.java))
            getPreferences().edit().putBoolean("PREF_POLICY_UPDATE_SEEN", true).apply()

        } else if (savedInstanceState == null) {
            // Not the first run, and the activity is not being recreated.
            val launches = getPreferences().getInt("PREF_NUMBER_OF_LAUNCHES", 0)
            // The count rises only here, so recreations with a non-null savedInstanceState and the
            // first run don't add to the number that onResume compares against 10.
            getPreferences().edit().putInt("PREF_NUMBER_OF_LAUNCHES", launches + 1).apply()
            val hasSeenClubOnboarding = getPreferences().getBoolean("PREF_CLUB_ONBOARDING_SEEN", false)
            // The flag is written right after the view model is asked to show the club onboarding,
            // so that request happens at most once for these preferences.
            if (!hasSeenClubOnboarding) {
                getListViewModel().showClubOnboarding()
                getPreferences().edit().putBoolean("PREF_CLUB_ONBOARDING_SEEN", true).apply()
            }
        }

        getUserSettings().account.observe(this, observer)
    }

    override fun onResume() {
        super.onResume()

        val keyRatingsAsked = "PREF_NUMBER_OF_RATINGS_ASKED"
        val numberOfRatingPrompts = getPreferences().getInt(keyRatingsAsked, 0)

        val keyLaunches = "PREF_NUMBER_OF_LAUNCHES"

        // A review is requested only when the setting allows it, more than 10 launches are counted
        // and fewer than 10 prompts were made. For example, 11 launches and 3 prompts pass, while
        // exactly 10 launches or 10 prompts do not.
        if (getUserSettings().showRatingPrompt && getPreferences().getInt(keyLaunches, 0) > 10 && numberOfRatingPrompts < 10) {
            var context = applicationContext
            if (context == null) {
                context = this@MainActivity
            }

            val reviewManager = ReviewManagerFactory.create(context)
            // requestReviewFlow completes asynchronously, and RatingCallback then gets the
            // manager, this activity, the pending request and the prompt count read above.
            val request = reviewManager.requestReviewFlow()

            request.addOnCompleteListener(
                RatingCallback(
                    reviewManager,
                    this,
                    request,
                    numberOfRatingPrompts
                )
            )
        }

        val viewModel = getListViewModel()

        // Atomically refresh the list state with resource-dependent data.
        while (true) {
            // The loop re-reads the state and rebuilds the copy until compareAndSet accepts the
            // swap, so an update made elsewhere between reading and writing is not overwritten.
            val stateFlow = viewModel.uiState
            val currentState = stateFlow.value

            // Tag names depend on resources and may have been edited in the tag editor, so they
            // are reloaded on every resume to pick up edits and locale or configuration changes.
            val resources = viewModel.context.resources

            val updatedState = currentState.copy(
                tags = viewModel.userPreferences.loadTags(resources)
            )

            if (stateFlow.compareAndSet(currentState, updatedState)) {
                break
            }
        }

        // The check's result is written to hasLicense, so license-dependent state follows the
        // latest entitlement on every resume.
        val settingsViewModel = paywallViewModel
        val refreshCallback = { entitled: Boolean -> settingsViewModel.hasLicense.value = entitled }
        PaywallPresenter.checkSubscription(settingsViewModel.iapManager, refreshCallback)
    }

    /**
     * Runs the same subscription check as onResume, but hands the result to a PaywallCallback
     * holding onDismiss, this activity and the source.
     */
    fun openPaywall(
        source: PaywallSource?,
        onDismiss: (() -> Unit)?
    ) {
        val purchasesController = getPurchases()
        PaywallPresenter.checkSubscription(purchasesController, PaywallCallback(onDismiss, this, source))
    }

    fun getProfileState(): AuthViewModel {
        return profileStore.value
    }

    fun getPurchases(): PaywallPresenter {
        val instance = purchases
        return instance.value
    }

    fun getPreferences(): SharedPreferences {
        val prefs = preferences
        return prefs
    }

    fun getListViewModel(): RunListViewModel {
        return listViewModel
    }

    fun getUserSettings(): UserPreferences {
        return userSettings.value
    }

    /**
     * Both ids go in as string extras, and the bitmap is optional.
     */
    fun openMap(runId: String?, ownerId: String?, bitmap: Bitmap?) {
        val mapIntent = Intent(this, MapActivity::class.java)
        mapIntent.putExtra("com.belvotra.control.RUN_ID", runId)
        mapIntent.putExtra("com.belvotra.control.USER_ID", ownerId)

        if (bitmap != null) {
            val mapStream = ByteArrayOutputStream()
            // The bitmap is JPEG-compressed at quality 80 and attached only when the bytes stay
            // under 500000. A 620000-byte result is dropped, and the map opens without a BITMAP
            // extra.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, mapStream)
            if (mapStream.size() < 500000) {
                mapIntent.putExtra("com.belvotra.control.BITMAP", mapStream.toByteArray())
            }
        }

        startActivity(mapIntent)
    }

    /**
     * Builds a dialog whose confirm button gets this activity, runName and dismiss, and whose
     * dismiss button gets changed and dismiss; the title and text come from RunListComposables.
     * Afterwards, if composerImpl.r() returns an object, its d field is set to a ScreenLambda
     * carrying the same arguments.
     */
    fun showRunDialog(
        dismiss: () -> Unit,
        runName: String?,
        composer: m_2,
        changed: Int
    ) {
        val composerImpl = composer as p_2
        composerImpl.T(2077447879)
        val confirmButton = b_2.b(composerImpl, 1923180303, RunDialogConfirmButton(this, runName, dismiss, 16))
        val dismissButton = b_2.b(composerImpl, -1945232495, DismissButtonContent(changed, 2, dismiss))
        O2_2.a(
            dismiss, confirmButton, null, dismissButton, null,
            RunListComposables.runDialogTitle, RunListComposables.runDialogText,
            null, 0L, 0L, 0L, 0L, 0.0f, null, composerImpl,
            changed shr 3 and 0xe or 0x1b0c30, 0, 16276
        )
        val scope = composerImpl.r()
        if (scope != null) {
            scope.d = ScreenLambda(this, runName, dismiss, changed, 25)
        }
    }

    /**
     * dirty starts from changed and gains bits for each parameter whose bits in changed are zero,
     * chosen through composerImpl.f for error and composerImpl.h for onDismissRequest. The dialog
     * is built unless dirty masked with 0x5b equals 18 while composerImpl.x() is true; in that
     * case composerImpl.L() runs instead.
     */
    fun showErrorDialog(
        error: PostCommentAction,
        onDismissRequest: (() -> Unit)?,
        composer: m_2,
        changed: Int
    ) {
        val composerImpl = composer as p_2
        composerImpl.T(362110917)
        var dirty: Int
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composerImpl.f(error)) 4 else 2)
        } else {
            dirty = changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.h(onDismissRequest)) 32 else 16)
        }
        if ((dirty and 0x5b) == 18 && composerImpl.x()) {
            composerImpl.L()
        } else {
            O2_2.a(
                onDismissRequest,
                b_2.b(composerImpl, -964063107, ErrorDialogConfirmButton(onDismissRequest, dirty, 0)),
                null, null, null,
                b_2.b(composerImpl, -128285703, ErrorDialogContent(error, 0)),
                b_2.b(composerImpl, -2066825000, ErrorDialogContent(error, 1)),
                null, 0L, 0L, 0L, 0L, 0.0f, null, composerImpl,
                dirty shr 3 and 0xe or 0x1b0030, 0, 16284
            )
        }
        // As in showRunDialog, a returned object's d field receives a ScreenLambda with this
        // call's arguments.
        val scope = composerImpl.r()
        if (scope != null) {
            scope.d = ScreenLambda(this, error, onDismissRequest, changed, 26)
        }
    }

    /**
     * The modifier is put together from literal padding and size values. RunFabClick gets
     * listState, this activity and dismiss as the click handler, and ComposeSlotLambda(23,
     * listState) supplies the slot content.
     */
    fun showRunFab(
        listState: DeviceBrand?,
        dismiss: () -> Unit,
        composer: m_2,
        changed: Int
    ) {
        val composerImpl = composer as p_2
        composerImpl.T(636463975)
        val modifier = androidx.compose.foundation.layout.c_2.f(
            androidx.compose.foundation.layout.c_2.r(
                androidx.compose.foundation.layout.a.p(n_2.a, 0.0f, 0.0f, 0.0f, 16.0f, 7),
                240.0f, 400.0f
            ),
            50.0f
        )
        O2_2.g(
            RunFabClick(listState, this, dismiss), modifier, false, null, null, null, null, null, null,
            b_2.b(composerImpl, 115167777, ComposeSlotLambda(23, listState)), composerImpl, 805306416
        )
        val scope = composerImpl.r()
        if (scope != null) {
            scope.d = ScreenLambda(this, listState, dismiss, changed, 27)
        }
    }

    /**
     * One entry of the import sheet: a file (no brand) or one of the watch services.
     */
    @Composable
    fun DeviceBrandOption(brand: DeviceBrand?, onSelect: () -> Unit) {
        showRunFab(brand, onSelect, currentComposer, 0)
    }

    /**
     * The sheet content is an AccountScreenItem built with this activity, dismiss and changed, and
     * only changed and 0xe is passed on. Afterwards, a returned object's d field gets a lambda
     * that calls this method again with changed or 1.
     */
    fun showAccountSheet(
        dismiss: () -> Unit,
        composer: m_2,
        changed: Int
    ) {
        val composerImpl = composer as p_2
        composerImpl.T(-1071583093)
        val sheetContent = b_2.b(composerImpl, 317502542, AccountScreenItem(this, dismiss, changed, 4))
        T1_2.a(
            dismiss, null, null, 0.0f, null, 0L, 0L, 0.0f, 0L, null, null, null, sheetContent,
            composerImpl, changed and 0xe, 384, 4094
        )
        val scope = composerImpl.r()
        if (scope != null) {
            scope.d = { c: m_2, _: Int -> showAccountSheet(dismiss, c, changed or 1) }
        }
    }

    companion object {

        @JvmStatic
        fun getFeedViewModel(activity: MainActivity): FeedViewModel2 {
            val feedViewModel = activity.feedViewModel
            return feedViewModel
        }

        @JvmStatic
        fun openProfileOrLogin(activity: MainActivity) {
            // Signed-in state comes from currentUser in the auth view model's current uiState
            // value. The profile's USER_ID extra comes from UserPreferences.userId, not from that
            // user object.
            val profileState = activity.getProfileState()
            val value = profileState.uiState.value
            val currentUser = value.currentUser

            var intent: Intent

            if (currentUser != null) {
                val settings = activity.getUserSettings()
                val userId = settings.userId

                // Navigate to Profile Activity
                intent = Intent(activity, ProfileActivity::class.java).apply {
                    putExtra("com.belvotra.control.USER_ID", userId)
                }
            } else {
                // Navigate to Login Activity
                intent = Intent(activity, LoginActivity::class.java)
            }

            activity.startActivity(intent)
        }

        @JvmStatic
        fun openRunMap(
            activity: MainActivity,
            runId: String?
        ) {
            // No bitmap is passed, so openMap sends only the run id and the current user's id as
            // the owner.
            val userSettings = activity.getUserSettings()
            val currentUserId = userSettings.userId

            activity.openMap(runId, currentUserId, null)
        }
    }

    /**
     * Lays out the main screen inside paddingValues and hands every state object, the two
     * callbacks and the work-derived id sets to a RunListNavGraph that starts at the LIST route.
     */
    fun showMainContent(
        paddingValues: x0_2,
        navController: J_2,
        feedUiState: FeedState,
        listUiState: RunListUiState,
        runsData: List<Any>,
        paywallState: PaywallUiState,
        authenticationUiState: AuthenticationUiState,
        notificationsUiState: NotificationsUiState,
        list: List<C_2>,
        editTags: (RunListItemModel?) -> Unit,
        deleteRun: (String?) -> Unit,
        composer: m_2,
        changed: Int,
        changed1: Int
    ) {
        val composerImpl = composer as p_2
        composerImpl.T(1217155489)
        val mode = A_2.a(composerImpl)

        composerImpl.S(-1911106014)
        // The map's camera is restored through CameraPositionState.Saver, so it survives
        // configuration change and process recreation; the factory builds the initial value.
        val settings = C7.a.F(
            arrayOf<Any>(),
            CameraPositionState.Saver,
            null,
            { CameraPositionState() },
            composerImpl,
            72,
            0
        ) as CameraPositionState
        composerImpl.p(false)

        // Start and end padding are resolved for a fixed left-to-right direction, so they don't
        // swap in right-to-left locales.
        val layoutDirection = H1.k.Ltr
        val padStart = androidx.compose.foundation.layout.a.f(paddingValues, layoutDirection)

        val padEnd = androidx.compose.foundation.layout.a.e(paddingValues, layoutDirection)
        val modifier = androidx.compose.foundation.layout.a.o(
            n_2.a,
            padStart,
            paddingValues.calculateTopPadding().value,
            padEnd,
            paddingValues.calculateBottomPadding().value
        )

        // LinkedHashSet drops duplicate ids and keeps the order in which they were first seen.
        val inProgressIds = LinkedHashSet<String>()
        val failedIds = LinkedHashSet<String>()

        // The run id is the first work tag other than "sync".
        for (workInfo in list) {
            // ENQUEUED, RUNNING and BLOCKED count as in progress, FAILED and CANCELLED count as
            // failed, and other states are skipped. For example, tags {"sync", "run42"} in RUNNING
            // put run42 into inProgressIds, while an entry whose only tag is "sync" adds nothing.
            if (workInfo.state == B_2.ENQUEUED || workInfo.state == B_2.RUNNING || workInfo.state == B_2.BLOCKED) {
                val tagTarget = workInfo.tags

                var idTarget: Any? = null
                for (tag in tagTarget) {
                    if (tag != "sync") {
                        idTarget = tag
                        break
                    }
                }

                idTarget = idTarget as String?
                if (idTarget != null) {
                    inProgressIds.add(idTarget)
                }
            } else {
                if (workInfo.state == B_2.FAILED || workInfo.state == B_2.CANCELLED) {
                    val tagTarget = workInfo.tags

                    var idTarget: Any? = null
                    for (tag in tagTarget) {
                        if (tag != "sync") {
                            idTarget = tag
                            break
                        }
                    }

                    idTarget = idTarget as String?
                    if (idTarget != null) {
                        failedIds.add(idTarget)
                    }
                } else {
                    continue
                }
            }
        }

        val routeHash = MainTab.LIST.route()

        val contentModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)

        // The graph gets both changed values and the camera state built above, so its screens
        // share the one saved camera position.
        r5.h_2.e(
            navController,
            routeHash,
            contentModifier,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            RunListNavGraph(
                feedUiState,
                authenticationUiState,
                this,
                changed,
                listUiState,
                inProgressIds,
                failedIds,
                runsData,
                mode,
                deleteRun,
                changed1,
                editTags,
                settings,
                notificationsUiState,
                paywallState
            ),
            composerImpl,
            8,
            0
        )
        // A returned object's d field gets a lambda that calls showMainContent again with the same
        // arguments and changed or 1.
        val scope = composerImpl.r()
        if (scope != null) {
            scope.d = { c: m_2, _: Int ->
                showMainContent(
                    paddingValues, navController, feedUiState, listUiState, runsData, paywallState,
                    authenticationUiState, notificationsUiState, list, editTags, deleteRun, c, changed or 1, changed1
                )
            }
        }
    }
}
