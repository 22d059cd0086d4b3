package app.calibration

import android.app.AlertDialog
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.belvotra.control.calibration.CalibrationMapActivity
import media.RunDetailState
import playback.CalibrationController
import kotlin.jvm.internal.Ref

internal class PhaseAdvanceListener(
    private val controller: CalibrationController,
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
        val runDetailState: RunDetailState = controller.runState
        if (runDetailState.isEmpty) {
            controller.finish()
            return
        }
        val currentRunId: Int = controller.currentRunId
        controller.refresh()
        // Phase 1 is looked up as 0; refresh runs before and after reading the phase.
        val nextPhaseNumber: Int = controller.phase.let { if (it == 1) 0 else it }
        controller.refresh()
        val nextRunIndex: Int =
            runDetailState.findIndex(currentRunId, nextPhaseNumber, controller.activeIndex)
        // -1 means no matching run was found. When the index matches the current run, the player
        // seeks in place with the final flag true.
        when (nextRunIndex) {
            -1 -> controller.finish()
            controller.currentRunId -> controller.seekTo(controller.currentRunId, -9223372036854775807, true)
            else -> controller.seekTo(nextRunIndex, -9223372036854775807, false)
        }
    }
}
