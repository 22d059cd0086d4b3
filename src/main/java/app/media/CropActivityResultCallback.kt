package app.media

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.canhub.cropper.CropImageActivity

class CropActivityResultCallback(
    val activity: CropImageActivity,
    val type: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        // Type 0 forwards the result as a nullable Uri; any other type casts it to Boolean, so a
        // null or non-Boolean result throws.
        when (type) {
            0 -> activity.k(result as Uri?)
            else -> {
                // A true flag hands the activity's stored Uri on, a false one hands null.
                val success = result as Boolean
                if (success) {
                    activity.k(activity.Y)
                } else {
                    activity.k(null)
                }
            }
        }
    }
}
