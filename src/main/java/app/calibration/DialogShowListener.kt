/*
 * Attaches the phase-advance handler to the dialog's positive button once the dialog is shown. It
 * passes on the player, views, activity and shared phase reference.
 */
package app.calibration

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.belvotra.control.calibration.CalibrationMapActivity
import kotlin.jvm.internal.Ref
import androidx.media3.exoplayer.ExoPlayer

internal class DialogShowListener(
    private val controller: ExoPlayer,
    private val dialog: AlertDialog,
    private val progressBar: ProgressBar,
    private val messageView: TextView,
    private val activity: CalibrationMapActivity,
    private val state: Ref.ObjectRef<CalibrationPhase?>,
) : DialogInterface.OnShowListener {

    override fun onShow(dialog2: DialogInterface?) {
        // getButton only returns the button after the dialog is shown. A listener set on the
        // button itself replaces the default handler, which would close the dialog on each press.
        val positive: View = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positive.setOnClickListener(
            PhaseAdvanceListener(
                controller,
                dialog,
                progressBar,
                messageView,
                activity,
                state,
            ),
        )
    }
}
