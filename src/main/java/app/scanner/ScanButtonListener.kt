/*
 * Handles taps on the scan screen's buttons, with the action code given by ScanFragment selecting
 * the branch. The codes are 0 for capture, 1 for cancel, 2 for flash and 3 for gallery; any other
 * value is the auto-capture button, which the fragment wires as 4. Each branch looks views up
 * through the fragment's view cache and casts them, so it throws if a view is missing.
 */
package app.scanner

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.CameraSelector
import com.belvotra.control.R
import com.oblara.documentscanner.ui.components.scansurface.ScanSurfaceView
import com.oblara.documentscanner.ui.scan.InternalScanActivity

class ScanButtonListener(
    val fragment: ScanFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                (fragment.findCachedViewById(R.id.view_scan_scanSurface) as ScanSurfaceView).f()
            }

            1 -> {
                (fragment.requireActivity() as InternalScanActivity).finish()
            }

            2 -> {
                val scanSurfaceView = fragment.findCachedViewById(R.id.view_scan_scanSurface) as ScanSurfaceView
                // With l0 false, the flag becomes true, l0 is set to true, m0 is set to 1 and the
                // "on" icon is shown. A second tap gives false, 2 and the "off" icon.
                val isFlashlightOn: Boolean = !scanSurfaceView.l0
                scanSurfaceView.l0 = isFlashlightOn
                val flashMode = if (isFlashlightOn) 1 else 2
                val surfaceView = scanSurfaceView
                surfaceView.m0 = flashMode

                // The icon is found through the surface's listener, which ScanFragment sets to
                // itself in onViewCreated. Any other listener would fail this cast.
                if (isFlashlightOn) {
                    ((surfaceView.listener as ScanFragment)
                        .findCachedViewById(R.id.view_scan_imgFlash) as ImageView)
                        .setImageResource(R.drawable.iconsbyedencl_flashlain_on)
                } else {
                    ((surfaceView.listener as ScanFragment)
                        .findCachedViewById(R.id.view_scan_imgFlash) as ImageView)
                        .setImageResource(R.drawable.iconsbyedencl_flashlain_off)
                }
                surfaceView.e()
                // i0 must be set before this tap, or the !! throws. The camera is rebound to the
                // surface's lifecycle owner with the back camera and g0, and the returned camera
                // is stored in f0.
                val cameraProvider = surfaceView.i0!!
                surfaceView.f0 = cameraProvider.bindToLifecycle(
                    surfaceView.lifecycleOwner,
                    CameraSelector.DEFAULT_BACK_CAMERA,
                    surfaceView.g0
                )
            }

            3 -> {
                // From API 33, READ_EXTERNAL_STORAGE no longer grants access to images, so
                // READ_MEDIA_IMAGES is requested instead; the gallery's request is apart from the
                // camera's.
                fragment.galleryPermission.launch(
                    if (Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_IMAGES"
                    else "android.permission.READ_EXTERNAL_STORAGE"
                )
            }

            else -> {
                val scanSurfaceView = fragment.findCachedViewById(R.id.view_scan_scanSurface) as ScanSurfaceView

                // The label is chosen from k0 as read after setAutoCaptureOn, so it follows
                // whatever state that call leaves.
                scanSurfaceView.setAutoCaptureOn(!scanSurfaceView.k0)

                if (scanSurfaceView.k0) {
                    (fragment.findCachedViewById(R.id.view_scan_autoButton) as TextView)
                        .text = fragment.getString(R.string.view_scan_autoCaptureActive)
                } else {
                    (fragment.findCachedViewById(R.id.view_scan_autoButton) as TextView)
                        .text = fragment.getString(R.string.view_scan_autoCaptureInactive)
                }
            }
        }
    }
}
