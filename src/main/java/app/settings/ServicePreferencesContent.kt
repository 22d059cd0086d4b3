package app.settings

import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composer
import app.theme.AppTheme
import app.ui.ScreenContent
import com.belvotra.control.preferences.ServicePreferencesActivity

class ServicePreferencesContent(val activity: ServicePreferencesActivity, val type: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, changed: Int) {
        // Skips recomposition when the flags show no changes and the composer allows skipping.
        if ((changed and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }
        // Types nest into one another: the theme wraps the scaffold, the scaffold holds the top
        // bar, and the top bar holds the back button.
        when (type) {

            // The back button finishes the activity through ActivityCallback type 0.
            0 -> IconButton(
                ActivityCallback(activity, 0), null, false, null, null,
                ComposableSingletons.backIcon, p1, 196608, 30
            )
            1 -> u0.t_2.b(
                ComposableSingletons.title, null,
                G0.b_2.b(p1, 127267189, ServicePreferencesContent(activity, 0)),
                null, 0.0f, null, null, p1, 390, 250
            )
            2 -> Scaffold(
                null, G0.b_2.b(p1, 931103279, ServicePreferencesContent(activity, 1)),
                null, null, null, 0, 0L, 0L, null,
                G0.b_2.b(p1, -1063414652, ScreenContent(19, activity)), p1, 805306416, 509
            )
            else -> AppTheme(false, G0.b_2.b(p1, 274239859, ServicePreferencesContent(activity, 2)), p1, 48)
        }
    }
}
