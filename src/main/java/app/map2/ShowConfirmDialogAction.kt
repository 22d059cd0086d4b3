package app.map2

import com.belvotra.control.map.MapActivity
import dialogs.DialogClickListener
import kotlin.jvm.internal.Lambda
import listeners.ActivityClickListener

class ShowConfirmDialogAction(
    val showOnSelection: Boolean,
    val hasSelection: Boolean,
    val activity: MapActivity
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        // The dialog shows only when both flags hold and the run's value is non-null; otherwise
        // the call does nothing.
        if (showOnSelection && hasSelection) {
            if (activity.viewModel.run.d() != null) {
                val builder = b8.b_2(activity, 2132082827).f(activity.resources.getString(2132017717))
                val message = activity.resources.getString(2132017716)
                // The message and the negative button are set straight on the builder's params;
                // the positive button goes through d.
                builder.a_2.f = message
                val negativeText = activity.resources.getString(2132017192)
                val negativeListener = DialogClickListener(2)
                val params = builder.a_2
                params.i = negativeText
                params.j = negativeListener
                builder.d(activity.resources.getString(2132017209), ActivityClickListener(3, activity))
                builder.b()
            }
        }
        return Unit
    }
}
