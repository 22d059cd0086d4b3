package app.prefs

import android.app.Activity
import android.content.DialogInterface

/** A dialog button: kind 0 also closes the screen behind the dialog. */
class DialogButtonListener(private val activity: Activity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The dialog is dismissed before the activity finishes; any kind other than 0 only
        // dismisses it.
        dialog.dismiss()
        if (kind == 0) activity.finish()
    }
}
