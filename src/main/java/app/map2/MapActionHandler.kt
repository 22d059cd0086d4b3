/*
 * Turns map screen actions into plain callbacks. Each instance is bound to one activity and one
 * integer kind, and calling it runs that kind's action on the activity: updating the view model's
 * UI state flow, opening another screen or launcher, or closing the activity. The return type is
 * Any, so the same class can also hand out objects. Nothing checks the kind when an instance is
 * built, so any value outside 0 to 14, negatives included, reaches the fallback branch.
 */
package app.map2

import android.content.Intent
import com.belvotra.control.map.MapActivity
import com.belvotra.control.share.ShareMapActivity
import com.belvotra.control.share.doma.DomaLoginActivity
import com.belvotra.control.share.dallavia.DallaviaActivity
import com.belvotra.control.splittrack.SplitTrackActivity
import com.belvotra.control.tags.EditTagsActivity
import app.analytics.PaywallSource
import app.analytics.DeviceBrand
import app.billing.PaywallPresenter
import app.prefs.UserPreferences
import com.belvotra.control.api.APIServiceLoginActivity
import kotlinx.coroutines.flow.update
import org.koin.android.ext.android.getKoin

// Map screen callbacks without arguments; kind picks the action. Kinds 13 and 14 resolve
// injected dependencies, higher kinds hand out the activity's view model store.
class MapActionHandler(private val activity: MapActivity, private val kind: Int) : () -> Any {
    @Suppress("AutoboxingStateCreation")
    override fun invoke(): Any = when (kind) {
        0 -> {
                // The paywall is shown through the dispatcher first. The launcher is then asked to
                // launch only if it is present, and a null launcher makes this branch return Unit.
                activity.dispatcher.showPaywall(PaywallSource.CLUB)
            activity.paywallLauncher?.launchIfNeeded("Total Control") ?: Unit }
        // Kinds 1 and 2 both clear the dialog, so either kind can be bound to a dismiss action.
        1 -> { activity.mapViewModel.clearDialog() }
        2 -> { activity.mapViewModel.clearDialog() }
        // Toggles the replay. PLAYING becomes PAUSED, and any other state, STOPPED included,
        // becomes PLAYING.
        3 -> {
                val uiStateFlow = activity.mapViewModel.uiState
                uiStateFlow.update {
                        it.copy(
                            replayState = if (uiStateFlow.value.replayState == LoadState.PLAYING) LoadState.PAUSED
                            else LoadState.PLAYING
                        )
                    }
                }
        // Only replayState is changed. Every other field of the UI state is copied as it is.
        4 -> { activity.mapViewModel.uiState.update { it.copy(replayState = LoadState.STOPPED) } }
        5 -> { activity.finish() }
        // Writes null as the bubble menu offset and leaves the rest of the UI state as it is.
        6 -> { activity.mapViewModel.uiState.update { it.copy(bubbleMenuOffset = null) } }
        7 -> {
                activity.startActivity(Intent(activity, EditTagsActivity::class.java)) }
        8 -> { activity.mapViewModel.clearSelection() }
        9 -> { activity.fileLauncher.launch("*/*") }
        10 -> {
                val splitIntent = Intent(activity, SplitTrackActivity::class.java).apply {
                        // The run id is copied from the map activity's own intent. If that intent
                        // has no such extra, a null string is put in its place.
                        putExtra("com.belvotra.control.RUN_ID", activity.intent.getStringExtra("com.belvotra.control.RUN_ID"))
                    }
                activity.resultLauncher.launch(splitIntent)
            }
        11 -> {
                // All three stored values must be non-null and non-empty. If any one of them is
                // missing, the login screen opens instead of the share screen.
                val hasDomaCredentials = !activity.preferences.domaKey.isNullOrEmpty() &&
                        !activity.preferences.domaUser.isNullOrEmpty() &&
                        !activity.preferences.domaPassword.isNullOrEmpty()
                if (hasDomaCredentials) {
                    activity.startActivity(Intent(activity, ShareMapActivity::class.java).apply {
                        putExtra("com.belvotra.control.RUN_ID", activity.intent.getStringExtra("com.belvotra.control.RUN_ID"))
                        putExtra("com.belvotra.control.DOMA_SHARE", true)
                    })
                } else {
                    activity.startActivity(Intent(activity, DomaLoginActivity::class.java))
                }
            }
        12 -> {
                val token = activity.preferences.dallaviaToken
                // A null or empty Dallavia token sends the user to the Dallavia login instead.
                if (!token.isNullOrEmpty()) {
                    activity.startActivity(Intent(activity, DallaviaActivity::class.java).apply {
                        putExtra("com.belvotra.control.RUN_ID", activity.intent.getStringExtra("com.belvotra.control.RUN_ID"))
                    })
                } else {
                    activity.startActivity(Intent(activity, APIServiceLoginActivity::class.java)
                        .putExtra("com.belvotra.control.PROVIDER_TYPE", DeviceBrand.DALLAVIA))
                }
            }
        // Kinds 13 and 14 return the resolved instance itself as Any, so the caller has to cast
        // the result to the type it expects.
        13 -> { activity.getKoin().get<UserPreferences>() }
        14 -> { activity.getKoin().get<PaywallPresenter>() }
        else -> activity.viewModelStore
    }
}
