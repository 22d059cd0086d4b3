package app.calibration

import android.app.AlertDialog
import android.widget.ProgressBar
import android.widget.TextView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.belvotra.control.R
import com.belvotra.control.calibration.CalibrationMapActivity
import kotlin.jvm.internal.Ref

/**
 * Shows the calibration guide: one looping video and text per phase, stepped through with OK
 * (DialogShowListener and PhaseAdvanceListener); the player is released when the dialog closes.
 */
fun showCalibrationGuide(activity: CalibrationMapActivity) {
    val view = activity.layoutInflater.inflate(R.layout.calibration_guide, null)
    val progressBar = view.findViewById<ProgressBar>(R.id.guide_progress)!!
    val messageView = view.findViewById<TextView>(R.id.guide_text)!!
    val player = ExoPlayer.Builder(activity).build()
    // One media item per phase, in entry order, so item index n belongs to the nth phase.
    CalibrationPhase.entries.forEach { player.addMediaItem(MediaItem.fromUri(it.videoUri(activity))) }
    // REPEAT_MODE_ONE loops the current item, so the player never moves on to the next phase's
    // video by itself.
    player.repeatMode = Player.REPEAT_MODE_ONE
    player.playWhenReady = true
    player.prepare()
    view.findViewById<PlayerView>(R.id.guide_player)!!.player = player
    val state = Ref.ObjectRef<CalibrationPhase?>()
    // The guide always starts at PHASE_1, and state holds the current phase for the listeners.
    state.element = CalibrationPhase.PHASE_1
    progressBar.progress = CalibrationPhase.PHASE_1.progress()
    messageView.setText(CalibrationPhase.PHASE_1.text())
    // With a null listener, the positive button dismisses the dialog on click by default.
    val dialog = AlertDialog.Builder(activity)
        .setView(view)
        .setPositiveButton(R.string.ok_label, null)
        .create()
    dialog.setOnShowListener(DialogShowListener(player, dialog, progressBar, messageView, activity, state))
    // Releasing on dismiss frees the player however the dialog is closed.
    dialog.setOnDismissListener { player.release() }
    dialog.show()
}
