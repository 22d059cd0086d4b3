package app.navigation

import android.content.SharedPreferences
import account.AccountEvent
import account.AccountEventSink
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.auth.AuthViewModel
import app.mainscreen.MainTab
import app.prefs.UserPreferences
import app.textinput.ImeOptions
import app.textinput.ImeUtils
import callback.NodeCallback
import com.belvotra.control.runlist.MainActivity
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import loader.LoadRequest
import loader.Loader
import node.NodeHolder
import qualifier.Qualifier
import runs.LoadRunContinuation
import scroll.ScrollTarget
import sheet.SheetDragEvent
import sheet.SheetDragHandler
import sheet.SheetStateHolder
import sheet.SheetValue
import stats.ConnectionState
import stats.StateHolder
import stats.StatsRoute
import stats.StatsSnapshot
import stats.StatsSpec

// Holds the captured values of several callbacks; [kind] selects which one runs.
class NavigationAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int,
) : Function0<Any?> {
    /**
     * Puts the callback into fourth, so every branch reads its callback from fourth.
     */
    constructor(
        first: Any?,
        callback: Function0<*>,
        second: Any?,
        third: Any?,
        kind: Int,
    ) : this(first, second, third, callback, kind)

    /**
     * Each kind expects its own argument shapes; a mismatch throws ClassCastException at the cast.
     */
    override fun invoke(): Any? {
        when (kind) {
            // Qualifier and parameters may be null; clazz and context may not.
            0 -> {
                val context: InstanceContext = first as InstanceContext
                val qualifier: Qualifier? = second as Qualifier?
                val clazz: KClass<*> = third as KClass<*>
                val parameters: Function0<Any?>? = fourth as Function0<Any?>?
                return context.resolve(qualifier, clazz, parameters)
            }

            // Passes the callback, request and scroll target to the loader unchanged.
            1 -> {
                val loader: Loader = first as Loader
                val filterState: Function0<Unit> = fourth as Function0<Unit>
                val loadRequest: LoadRequest = second as LoadRequest
                val boundaryState: ScrollTarget = third as ScrollTarget
                loader.update(filterState, loadRequest, boundaryState)
                return Unit
            }

            2 -> {
                val statsRoute: StatsRoute = second as StatsRoute
                val start: Number = first as Number
                val end: Number = third as Number
                // Number inequality uses equals, so 5 and 5L count as different and trigger a
                // rebuild. An unchanged range leaves the snapshot and flags as they are.
                if (start != statsRoute.startValue || end != statsRoute.endValue) {
                    statsRoute.startValue = start
                    statsRoute.endValue = end
                    val timeBasedRunningStats: StatsSpec = fourth as StatsSpec
                    statsRoute.snapshot = StatsSnapshot(
                        timeBasedRunningStats,
                        statsRoute.converter,
                        start,
                        end,
                        null
                    )
                    // After a range change the connection is marked active, finished is cleared
                    // and restarted is set.
                    val connectionState: ConnectionState = statsRoute.connectionState
                    connectionState.active.value = true
                    statsRoute.finished = false
                    statsRoute.restarted = true
                }
                return Unit
            }

            // Always returns true, whether or not the node request runs.
            3 -> {
                val loadRunContinuation: LoadRunContinuation = first as LoadRunContinuation
                // AccountEvent.DEFAULT is sent only once the continuation is no longer active.
                if (!loadRunContinuation.isActive()) {
                    (second as AccountEventSink).send(AccountEvent.DEFAULT)
                }
                // No node request is made when the keyboard type matches 7 or 8.
                if (!ImeUtils.matches((third as ImeOptions).keyboardType, 7)
                    && !ImeUtils.matches((third as ImeOptions).keyboardType, 8)
                ) {
                    val stateNode: NodeHolder = fourth as NodeHolder
                    // currentNode may be null, in which case nothing is requested.
                    val layoutSettings: NodeCallback? = stateNode.currentNode()
                    if (layoutSettings != null) {
                        layoutSettings.onRequest(Unit)
                    }
                }
                return true
            }

            // Both MutableState values must hold Strings. The callback in fourth runs even when
            // authViewModel is null.
            4 -> {
                val authViewModel: AuthViewModel? = first as AuthViewModel?
                if (authViewModel != null) {
                    authViewModel.updateUserRoutine(
                        (second as MutableState<*>).value as String,
                        (third as MutableState<*>).value as String
                    )
                }
                (fourth as Function0<*>).invoke()
                return Unit
            }

            5 -> {
                val sheetStateHolder: SheetStateHolder = first as SheetStateHolder
                val nodeCallback: CoroutineScope = second as CoroutineScope
                // From Expanded, with PartiallyExpanded configured, both jobs launch concurrently,
                // and the callback in fourth is not run on this path.
                if (sheetStateHolder.currentValue() == SheetValue.Expanded) {
                    if (sheetStateHolder.holder.currentConfig()
                            .states.containsKey(SheetValue.PartiallyExpanded)
                    ) {
                        val stateHolder: StateHolder = third as StateHolder
                        nodeCallback.launch { stateHolder.animateTo(0f) }
                        nodeCallback.launch { sheetStateHolder.partialExpand() }
                        return Unit
                    }
                }
                // Otherwise hide, and run the callback in fourth when that job completes,
                // including on cancellation.
                nodeCallback.launch { sheetStateHolder.hide() }
                    .invokeOnCompletion { (fourth as Function0<*>).invoke() }
                return Unit
            }

            // Same shape as kind 1, but for the sheet drag handler.
            6 -> {
                val layoutState: SheetDragHandler = first as SheetDragHandler
                layoutState.update(
                    fourth as Function0<Unit>,
                    second as SheetDragEvent,
                    third as ScrollTarget
                )
                return Unit
            }

            else -> {
                // Every kind other than 0 to 6 lands here. On the settings route, edits are saved
                // before navigating.
                val player: NavDestination? = first as NavDestination?
                if (player?.route == MainTab.SETTINGS.route()) {
                    val activity: MainActivity = second as MainActivity
                    // times must hold at least four entries, or indexing throws.
                    val sharedPreferences: List<Int> = activity.paywallViewModel.times.value
                    val preferences: UserPreferences = activity.paywallViewModel.userPreferences
                    preferences.paceZones = sharedPreferences
                    val sharedPreferences1: SharedPreferences? = activity.paywallViewModel.preferences
                    // The in-memory paceZones update happens even when preferences is null; only
                    // the stored copy is skipped.
                    val editor: SharedPreferences.Editor? = sharedPreferences1?.edit()
                    if (editor != null) {
                        editor.putInt("PREF_PACE_ZONE_1", sharedPreferences[0])
                        editor.putInt("PREF_PACE_ZONE_2", sharedPreferences[1])
                        editor.putInt("PREF_PACE_ZONE_3", sharedPreferences[2])
                        editor.putInt("PREF_PACE_ZONE_4", sharedPreferences[3])
                        // apply writes asynchronously and reports no failure.
                        editor.apply()
                    }
                    activity.paywallViewModel.userPreferences.trackTransparency =
                        activity.paywallViewModel.mapAlpha.value
                    activity.paywallViewModel.userPreferences.trackWidth =
                        activity.paywallViewModel.gridSize.value
                    activity.paywallViewModel.userPreferences.trackBorderWidth =
                        activity.paywallViewModel.lineWidth.value
                    // Track values are copied into userPreferences first, then read back for
                    // storage.
                    activity.paywallViewModel.userPreferences.sharedPreferences()
                        .edit()
                        .putFloat(
                            "PREF_TRACK_TRANSPARENCY",
                            activity.paywallViewModel.userPreferences.trackTransparency
                        )
                        .putFloat(
                            "PREF_TRACK_BORDER_WIDTH",
                            activity.paywallViewModel.userPreferences.trackBorderWidth
                        )
                        .putFloat(
                            "PREF_TRACK_WIDTH",
                            activity.paywallViewModel.userPreferences.trackWidth
                        )
                        .apply()
                }
                val routingConfig: MainTab = fourth as MainTab
                val handler: NavController = third as NavController
                // Navigation to the tab in fourth happens on every call, whatever the current
                // route.
                handler.navigate(routingConfig.route())
                return Unit
            }
        }
    }
}
