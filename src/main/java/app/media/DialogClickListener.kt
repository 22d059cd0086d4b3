/*
 * Routes a dialog button click to one of four actions chosen by an integer type: a pick-source
 * chooser, a plain callback, cancel-then-callback, or opening the club post screen from the map.
 * The target is an untyped payload cast at click time, so it must match the type or onClick throws
 * ClassCastException.
 */
package app.media

import android.content.DialogInterface
import android.content.Intent
import com.belvotra.control.controlclub.ClubNewPostActivity
import com.belvotra.control.map.MapActivity
import com.canhub.cropper.CropImageActivity.Source as PickImageSource
import picker.ImageSourceChooser

class DialogClickListener : DialogInterface.OnClickListener {
    val type: Int
    val target: Any?

    constructor(type: Int, target: Any?) {
        this.type = type
        this.target = target
    }

    constructor(action: () -> Unit) {
        type = 1
        target = action
    }

    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            // Button index 0 picks the camera, and every other index picks the gallery.
            0 -> (target as ImageSourceChooser).invoke(if (which == 0) PickImageSource.CAMERA else PickImageSource.GALLERY)
            1 -> (target as () -> Unit).invoke()
            2 -> {
                val dismissed = target as () -> Unit
                dialog!!.cancel()
                dismissed.invoke()
            }
            else -> {
                val activity = target as MapActivity
                val intent = Intent(activity, ClubNewPostActivity::class.java)
                intent.putExtra(
                    "com.belvotra.control.RUN_ID",
                    activity.intent.getStringExtra("com.belvotra.control.RUN_ID")
                )
                activity.startActivity(intent)
            }
        }
    }
}
