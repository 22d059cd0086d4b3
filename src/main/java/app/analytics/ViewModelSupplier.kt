package app.analytics

import app.prefs.DistanceFormatter
import com.belvotra.control.api.WorkoutsActivity
import di.ModifierFactory

/**
 * kind picks what is supplied: 0 the analytics view model, 1 the distance formatter, anything else
 * the activity's view model store.
 */
class ViewModelSupplier constructor(val activity: WorkoutsActivity, val kind: Int) :
    () -> Any? {
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> ModifierFactory.scopeOf(activity).get(null, AnalyticsViewModel::class, null)
            1 -> ModifierFactory.scopeOf(activity).get(null, DistanceFormatter::class, null)
            else -> activity.viewModelStore
        }
    }
}
