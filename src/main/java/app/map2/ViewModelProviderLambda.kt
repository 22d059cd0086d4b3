package app.map2

import com.belvotra.control.map.MapActivity
import app.details.ChartsViewModel
import app.details.SummaryViewModel
import app.feed.ClubPostsViewModel
import kotlin.jvm.internal.Lambda

/**
 * Resolves a view model for the activity in the given scope; kind 0 is the map model, 1 charts, 2
 * summary, any other value club posts.
 */
class ViewModelProviderLambda(
    val activity: MapActivity,
    val scope: Ib.d_2,
    val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val viewModelClass = MapViewModel::class
                return E7.e_2.p(activity, viewModelClass, null, null, scope)
            }
            1 -> {
                val viewModelClass = ChartsViewModel::class
                return E7.e_2.p(activity, viewModelClass, null, null, scope)
            }
            2 -> {
                val viewModelClass = SummaryViewModel::class
                return E7.e_2.p(activity, viewModelClass, null, null, scope)
            }
            else -> {
                val viewModelClass = ClubPostsViewModel::class
                return E7.e_2.p(activity, viewModelClass, null, null, scope)
            }
        }
    }
}
