/*
 * Lazily gives the workouts activity one of three objects chosen by kind: 0 gives the analytics
 * view model and 1 the distance formatter, both from its Koin scope, and any other kind its view
 * model store.
 */
package app.analytics

import app.prefs.DistanceFormatter
import com.belvotra.control.api.WorkoutsActivity
import org.koin.android.ext.android.getKoinScope

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ViewModelSupplier constructor(val activity: WorkoutsActivity, val kind: Int) :
    () -> Any? {
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> activity.getKoinScope().get<AnalyticsViewModel>(AnalyticsViewModel::class)
            1 -> activity.getKoinScope().get<DistanceFormatter>(DistanceFormatter::class)
            else -> activity.viewModelStore
        }
    }
}
