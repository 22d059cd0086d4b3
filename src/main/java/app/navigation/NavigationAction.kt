/*
 * Runs one of two deferred actions when invoked, chosen by kind, and takes its inputs from four
 * untyped slots that invoke casts back to concrete types. With kind 4 it passes the current values
 * of two text states to an AuthViewModel and then runs a callback. With any other kind it may
 * first copy settings edits from the activity's view model into UserPreferences and
 * SharedPreferences, and then it navigates to a tab. Each slot must hold the type its branch casts
 * to, or invoke throws ClassCastException.
 */
package app.navigation

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.auth.AuthViewModel
import app.mainscreen.MainTab
import app.prefs.UserPreferences
import com.belvotra.control.runlist.MainActivity

// Holds the captured values of two callbacks; [kind] selects which one runs.
class NavigationAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int,
) : Function0<Any?> {
    /**
     * Reorders its arguments so the callback lands in the fourth slot: NavigationAction(vm, cb, a,
     * b, 4) stores first=vm, second=a, third=b and fourth=cb, which is where the kind 4 branch
     * invokes it.
     */
    constructor(
        first: Any?,
        callback: Function0<*>,
        second: Any?,
        third: Any?,
        kind: Int,
    ) : this(first, second, third, callback, kind)

    /**
     * Returns Unit in both branches, and any result of the callback is discarded.
     */
    override fun invoke(): Any? {
        when (kind) {
            4 -> {
                // A null view model only skips the update; the callback below still runs.
                val authViewModel: AuthViewModel? = first as AuthViewModel?
                if (authViewModel != null) {
                    // Both states are read when invoke runs, so the latest text is passed, and
                    // each value must be a non-null String for its cast to succeed.
                    authViewModel.updateUserRoutine(
                        (second as MutableState<*>).value as String,
                        (third as MutableState<*>).value as String
                    )
                }
                (fourth as Function0<*>).invoke()
                return Unit
            }

            else -> {
                // Every kind other than 4 lands here: a tab of the bottom bar was picked. On the
                // settings route, edits are saved before navigating.
                val player: NavDestination? = first as NavDestination?
                if (player?.route == MainTab.SETTINGS.route()) {
                    // The second slot has to hold a MainActivity only on the settings route.
                    val activity: MainActivity = second as MainActivity
                    // The list is indexed 0 to 3 below, so it needs at least four entries, or
                    // IndexOutOfBoundsException is thrown after the in-memory assignment.
                    val sharedPreferences: List<Int> = activity.paywallViewModel.times.value
                    val preferences: UserPreferences = activity.paywallViewModel.userPreferences
                    preferences.paceZones = sharedPreferences
                    val sharedPreferences1: SharedPreferences? = activity.paywallViewModel.preferences
                    // With no SharedPreferences the zones stay in memory only and nothing is
                    // written.
                    val editor: SharedPreferences.Editor? = sharedPreferences1?.edit()
                    if (editor != null) {
                        editor.putInt("PREF_PACE_ZONE_1", sharedPreferences[0])
                        editor.putInt("PREF_PACE_ZONE_2", sharedPreferences[1])
                        editor.putInt("PREF_PACE_ZONE_3", sharedPreferences[2])
                        editor.putInt("PREF_PACE_ZONE_4", sharedPreferences[3])
                        editor.apply()
                    }
                    // The track settings are copied into userPreferences first, so the write below
                    // reads the same values back from those fields.
                    activity.paywallViewModel.userPreferences.trackTransparency =
                        activity.paywallViewModel.mapAlpha.value
                    activity.paywallViewModel.userPreferences.trackWidth =
                        activity.paywallViewModel.gridSize.value
                    activity.paywallViewModel.userPreferences.trackBorderWidth =
                        activity.paywallViewModel.lineWidth.value
                    activity.paywallViewModel.userPreferences.preferences()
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
                // Navigation runs for every kind other than 4, whether or not the settings save
                // ran.
                val routingConfig: MainTab = fourth as MainTab
                val handler: NavController = third as NavController
                handler.navigate(routingConfig.route())
                return Unit
            }
        }
    }
}
