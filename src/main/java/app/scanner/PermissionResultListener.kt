package app.scanner

import androidx.activity.result.ActivityResultCallback
import com.belvotra.control.R
import com.oblara.documentscanner.ui.components.scansurface.ScanSurfaceView

/** The answer to a permission request of the scanner: 0 the camera's, 1 the gallery's. */
class PermissionResultListener(private val fragment: ScanFragment, private val code: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        // Order matters: both refusal branches come first, so the last two branches run only when
        // permission was granted. A refused gallery request does nothing.
        when {
            // Without the camera there is nothing to scan with.
            !granted && code == 0 -> fragment.requireActivity().finish()
            !granted -> Unit
            code == 0 -> (fragment.findCachedViewById(R.id.view_scan_scanSurface) as ScanSurfaceView).start()
            else -> fragment.resultLauncher.launch("image/*")
        }
    }
}
