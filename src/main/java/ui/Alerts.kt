package ui

import android.app.Activity
import com.belvotra.control.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

object Alerts {
    /** Tells that the workouts could not be synced. */
    fun showSyncError(activity: Activity) {
        // Needs a live activity for the dialog's window; the OK button only dismisses it.
        MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme)
            .setTitle(R.string.workouts_error)
            .setMessage(R.string.generic_network_error)
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}
