/*
 * Turns one-argument map screen events into actions. Each instance is bound to an activity and a
 * kind, and the argument is cast to the type that kind expects before it is used. An argument of
 * the wrong type fails at that cast. Only kind 6 and the fallback kinds accept null, and they then
 * do nothing. The actions include opening links, running menu actions, moving the route bubble,
 * tagging files in the background and sharing a file.
 */
package app.map2

import android.content.Intent
import android.net.Uri
import com.belvotra.control.map.MapActivity
import app.analytics.PaywallSource
import app.details.ListItemType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Map screen callbacks with one argument; kind picks the action.
class MapEventHandler(private val activity: MapActivity, private val kind: Int) : (Any?) -> Unit {
    @Suppress("AutoboxingStateCreation", "UNCHECKED_CAST")
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> { (it as String).let { url -> val u = if (url.startsWith("http")) url else "https://$url"
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(u))) } }
            1 -> { (it as ListItemType).let {
                // Only the Name and CourseInfo items lead to menu actions. Every other item type
                // is ignored.
                when (it) {
                    ListItemType.Name -> activity.onMenuAction(MenuAction.EditName)
                    ListItemType.CourseInfo -> activity.onMenuAction(MenuAction.EditDistance)
                    else -> Unit
                }
            } }
            2 -> { (it as PaywallSource).let { source ->
                        activity.dispatcher.showPaywall(source)
                        activity.paywallLauncher?.launchIfNeeded("Total Control")
                } }
            3 -> { (it as DockSide).let { pos ->
                val vm = activity.mapViewModel
                // The new position and the cleared menu offset are set in one copy, so the state
                // never holds the new position together with the old offset.
                vm.uiState.update { state -> state.copy(bubblePosition = pos, bubbleMenuOffset = null) }
                // The position is saved twice: once through the preferences property and once
                // directly under a raw key.
                vm.userPreferences.bubblePosition = pos
                // Stored as the ordinal, so reordering DockSide entries changes how saved
                // values are read.
                vm.userPreferences.preferences().edit().putInt("PREF_BUBBLE_POSITION", pos.ordinal).apply()
            } }
            4 -> { (it as MenuAction).let { action -> activity.onMenuAction(action) } }
            5 -> { (it as List<*>).let { files ->
                    val vm = activity.mapViewModel
                    // The tag update runs on the IO dispatcher, and the view model's error handler
                    // receives its failures. The selection is cleared right away, without waiting
                    // for the update to finish.
                    CoroutineScope(Dispatchers.IO).launch(vm.errorHandler) {
                        vm.updateTags(files)
                    }
                    activity.mapViewModel.clearSelection()
                } }
            // Kind 6 shares the file with a generic binary MIME type. The fallback shares it as
            // GPX.
            6 -> { (it as Uri?)?.let { activity.shareFile(it, "application/octet-stream") } }
            else -> { (it as Uri?)?.let { activity.shareFile(it, "application/gpx+xml") } }
        }
    }
}
