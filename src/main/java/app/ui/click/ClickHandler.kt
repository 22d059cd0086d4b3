package app.ui.click

import android.view.View
import com.belvotra.control.api.WorkoutsActivity

/**
 * One listener type serves many views: kind picks the branch in onClick and target is cast to the
 * type that branch expects, so a mismatched pair fails with ClassCastException only when clicked.
 * Kind 9 reloads the workouts; the listeners of library views that were merged into this class are
 * in ClickHandlerLibraryRoles.
 */
class ClickHandler(@JvmField val kind: Int, @JvmField val target: Any) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val t = target
        when (kind) {
            9 -> {
                val workoutsActivity = t as WorkoutsActivity

                val exercisesViewModel = workoutsActivity.viewModel
                val exercisesProvider = workoutsActivity.provider

                exercisesViewModel.startSync(exercisesProvider)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
