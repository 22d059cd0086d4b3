/*
 * Builds the service-preferences screen from nested composable lambdas selected by type. Type 3
 * applies AppTheme around a type-2 instance, which renders ServicePreferencesScreen with the
 * activity's view model. Type 1 passes the title and a type-0 instance to u0.t_2.b. Type 0 gives
 * O2_2.l the back icon and an ActivityCallback that finishes the activity when invoked.
 */
package app.settings

import androidx.compose.runtime.Composer
import app.share.screens.composeWith
import app.theme.AppTheme
import com.belvotra.control.preferences.ServicePreferencesActivity
import com.belvotra.control.preferences.ServicePreferencesScreen
import u0.O2_2

class ServicePreferencesContent(val activity: ServicePreferencesActivity, val type: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, changed: Int) {
        // The changed mask and 0xb equal to 2 means nothing changed; while skipping, the group is
        // left as it was.
        if ((changed and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }
        when (type) {

            0 -> O2_2.l(
                ActivityCallback(activity, 0), null, false, null, null,
                ComposableSingletons.backIcon, p1, 196608, 30
            )
            1 -> u0.t_2.b(
                ComposableSingletons.title, null,
                G0.b_2.b(p1, 127267189, ServicePreferencesContent(activity, 0)),
                null, 0.0f, null, null, p1, 390, 250
            )
            // The scaffold with the top bar above and the services' list.
            2 -> composeWith(p1, 0) { ServicePreferencesScreen(activity.viewModel) }
            else -> AppTheme(false, G0.b_2.b(p1, 274239859, ServicePreferencesContent(activity, 2)), p1, 48)
        }
    }
}
