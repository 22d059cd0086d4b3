/*
 * Consumes every key on the dialog, and on back-key release cancels the crop activity's result and
 * finishes it.
 */
package app.media

import android.content.DialogInterface
import android.view.KeyEvent
import com.canhub.cropper.CropImageActivity

class CropDialogKeyListener(val activity: CropImageActivity) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Acting only on ACTION_UP fires once per back press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
            activity.setResultCancel()
            activity.finish()
        }
        return true
    }
}
