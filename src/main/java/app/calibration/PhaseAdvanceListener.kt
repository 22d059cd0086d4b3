package app.calibration

import android.app.AlertDialog
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.belvotra.control.calibration.CalibrationMapActivity
import androidx.media3.exoplayer.ExoPlayer
import kotlin.jvm.internal.Ref

internal class PhaseAdvanceListener(
    private val controller: ExoPlayer,
    private val dialog: AlertDialog,
    private val progressBar: ProgressBar,
    private val messageView: TextView,
    private val activity: CalibrationMapActivity,
    private val state: Ref.ObjectRef<CalibrationPhase?>,
) : View.OnClickListener {
    /** Avança pra próxima fase da guia, atualiza o dialog e re-posiciona o player no local certo. */
    override fun onClick(view: View) {
        // Avança pra próxima etapa. Se era a última, o dialog é fechado.
        val nextState: CalibrationPhase? = state.element?.next()
        state.element = nextState
        // After the last phase the bar is set to 2, which is also PHASE_1's value.
        progressBar.progress = nextState?.progress() ?: 2
        if (nextState == null) {
            dialog.dismiss()
            return
        }
        messageView.text = activity.getString(nextState.text())
        // The playlist holds one video per phase; the player moves on to the next one.
        controller.seekToNextMediaItem()
    }
}
