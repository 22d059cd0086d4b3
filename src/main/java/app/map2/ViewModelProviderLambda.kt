/*
 * Supplies one view model for the map activity when invoked. Kind 0 returns RunDetailViewModel, 1
 * returns ChartsViewModel, 2 returns SummaryViewModel and any other value returns
 * ClubPostsViewModel. Each is fetched through Koin's getViewModel on the activity.
 */
package app.map2

import com.belvotra.control.map.MapActivity
import app.details.ChartsViewModel
import app.details.SummaryViewModel
import app.feed.ClubPostsViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.scope.Scope

class ViewModelProviderLambda(
    val activity: MapActivity,
    val scope: Scope,
    val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return activity.getViewModel<RunDetailViewModel>()
            }
            1 -> {
                return activity.getViewModel<ChartsViewModel>()
            }
            2 -> {
                return activity.getViewModel<SummaryViewModel>()
            }
            else -> {
                return activity.getViewModel<ClubPostsViewModel>()
            }
        }
    }
}
