/*
 * Shows a confirmation dialog when invoked, but only when showOnSelection and hasSelection are
 * both true and the activity's map view model currently holds a run. In any other case it does
 * nothing and returns Unit. The title, message and button texts all come from string resources.
 */
package app.map2

import com.belvotra.control.map.MapActivity
import app.media.DialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import editpoints.UnitLambda
import kotlin.jvm.internal.Lambda

class ShowConfirmDialogAction(
    val showOnSelection: Boolean,
    val hasSelection: Boolean,
    val activity: MapActivity
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        if (showOnSelection && hasSelection) {
            // The run check reads uiState.value at invocation time, not when this action was
            // built.
            if (activity.mapViewModel.uiState.value.run != null) {
                // Cancel just closes; the positive button opens the club post of this run.
                MaterialAlertDialogBuilder(activity, 2132082827)
                    .setTitle(activity.resources.getString(2132017717))
                    .setMessage(activity.resources.getString(2132017716))
                    .setNegativeButton(activity.resources.getString(2132017192), DialogClickListener(2, UnitLambda()))
                    .setPositiveButton(activity.resources.getString(2132017209), DialogClickListener(3, activity))
                    .show()
            }
        }
        return Unit
    }
}
