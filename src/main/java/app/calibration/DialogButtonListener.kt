/*
 * Handles a dialog button press, with the action chosen by kind.
 */
package app.calibration

import android.content.DialogInterface
import com.belvotra.control.calibration.CalibrationMapActivity
import com.belvotra.control.map.MapActivity

internal class DialogButtonListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val state: Int = CalibrationMapActivity.INITIAL_STATE
            }
            // Unlike dismiss, cancel also fires the dialog's cancel listener. A null dialog makes
            // the !! throw.
            1 -> dialog!!.cancel()
            2 -> {
                val mode: Int = MapActivity.DEFAULT_MODE
            }
            else -> dialog!!.dismiss()
        }
    }
}
