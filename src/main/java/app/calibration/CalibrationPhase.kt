/*
 * Describes the five steps of the calibration guide. Each phase maps to its raw video, its dialog
 * text and a progress value. next() chains the phases in order, and PhaseAdvanceListener walks
 * that chain.
 */
package app.calibration

import android.content.Context
import android.net.Uri
import androidx.annotation.StringRes
import com.belvotra.control.R

internal enum class CalibrationPhase {
    PHASE_1, PHASE_2, PHASE_3, PHASE_4, PHASE_5;

    fun videoUri(context: Context): Uri = when (this) {
        PHASE_1 -> uri(context, R.raw.calibration_phase_1)
        PHASE_2 -> uri(context, R.raw.calibration_phase_2)
        PHASE_3 -> uri(context, R.raw.calibration_phase_3)
        PHASE_4 -> uri(context, R.raw.calibration_phase_4)
        PHASE_5 -> uri(context, R.raw.calibration_phase_5)
    }

    @StringRes
    fun text(): Int = when (this) {
        PHASE_1 -> R.string.dialog_calibration_1
        PHASE_2 -> R.string.dialog_calibration_2
        PHASE_3 -> R.string.dialog_calibration_3
        PHASE_4 -> R.string.dialog_calibration_4
        PHASE_5 -> R.string.dialog_calibration_5
    }

    /**
     * Rises by 2 per phase, from 2 at PHASE_1 to 10 at PHASE_5.
     */
    fun progress(): Int = when (this) {
        PHASE_1 -> 2
        PHASE_2 -> 4
        PHASE_3 -> 6
        PHASE_4 -> 8
        PHASE_5 -> 10
    }

    /**
     * The null after PHASE_5 marks the end of the guide, and PhaseAdvanceListener dismisses the
     * dialog on it.
     */
    fun next(): CalibrationPhase? = when (this) {
        PHASE_1 -> PHASE_2
        PHASE_2 -> PHASE_3
        PHASE_3 -> PHASE_4
        PHASE_4 -> PHASE_5
        PHASE_5 -> null
    }

    private fun uri(context: Context, rawResId: Int): Uri =
        Uri.parse("android.resource://${context.packageName}/$rawResId")
}
