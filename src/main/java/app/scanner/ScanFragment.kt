/*
 * Hosts the document scanner's camera screen inside InternalScanActivity. It inflates the layout,
 * sets itself as the ScanSurfaceView's lifecycle owner and listener, asks for the camera
 * permission, and wires each button to a ScanButtonListener with its action code. A captured photo
 * arrives at the ScanListener callback onPictureTaken, which the gallery path also calls. That
 * callback hands the file to the activity together with a new CropScreenFragment. Views are looked
 * up through a cache that lives only as long as the fragment's view.
 */
package app.scanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import base.ScanBaseFragment
import com.belvotra.control.R
import cropscreen.CropScreenFragment
import errors.ScanError
import errors.ScanErrorModel
import java.io.File
import com.oblara.documentscanner.ui.components.scansurface.ScanSurfaceView
import com.oblara.documentscanner.ui.scan.InternalScanActivity
import listener.ScanListener

class ScanFragment : ScanBaseFragment(), ScanListener {

    /**
     * GetContent gives a null uri when nothing is picked, and then nothing happens. The launchers
     * are registered as properties because registerForActivityResult must be called before the
     * fragment is started.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // The picked image is copied into the scan's file, then cropped like a photo.
            val file = (requireActivity() as InternalScanActivity).j()
            try {
                // A null stream fails the !!. That failure, or any failure in the copy or in
                // onPictureTaken, is reported as a gallery error, and use closes both streams
                // either way.
                requireContext().contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                onPictureTaken(file)
            } catch (e: Exception) {
                reportError(ScanErrorModel(ScanError.TAKE_IMAGE_FROM_GALLERY_ERROR, e))
            }
        }
    }

    /** The camera's and the gallery's permission requests. */
    val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultListener(this, 0))
    val galleryPermission = registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultListener(this, 1))

    /**
     * Cleared in onDestroyView so that no entry points into a view hierarchy that has been torn
     * down.
     */
    val viewCache = LinkedHashMap<Int, View>()

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(
            R.layout.document_scanner_fragment_scan,
            viewGroup,
            false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        if ((requireActivity() as InternalScanActivity).a0) {
            (requireActivity() as InternalScanActivity).k()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            // Returns null without caching when the fragment has no view or the id is not in it,
            // so a later call searches again.
            view = getView()?.findViewById(id) ?: return null
            viewCache[id] = view
        }
        return view
    }

    override fun onPictureTaken(file: File) {
        val activity = requireActivity() as InternalScanActivity
        activity.U = file
        activity.i(CropScreenFragment(), "ImageCropFragmentTag")
    }

    override fun g() = (requireActivity() as InternalScanActivity).n()

    override fun j(error: ScanErrorModel) = reportError(error)

    fun reportError(error: ScanErrorModel) {
        // Errors that arrive after the fragment has left its activity are dropped, since
        // requireActivity would throw at that point.
        if (isAdded) {
            (requireActivity() as InternalScanActivity).l(error)
        }
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as InternalScanActivity).n()
        val scanSurfaceView = findCachedViewById(R.id.view_scan_scanSurface) as ScanSurfaceView
        // The surface's originalImageFile is set again on every resume, from the same source used
        // in onViewCreated.
        scanSurfaceView.originalImageFile = (requireActivity() as InternalScanActivity).j()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedViewById(R.id.view_scan_scanSurface) as ScanSurfaceView).lifecycleOwner = this
        (findCachedViewById(R.id.view_scan_scanSurface) as ScanSurfaceView).listener = this
        (findCachedViewById(R.id.view_scan_scanSurface) as ScanSurfaceView).originalImageFile =
            (requireActivity() as InternalScanActivity).j()
        // The surface's owner and listener are set before the camera permission is requested.
        cameraPermission.launch("android.permission.CAMERA")
        // Codes 0 to 4 select the branches of ScanButtonListener.onClick, with 4 falling into its
        // else branch. The capture button's !! throws if the layout lacks that view.
        findCachedViewById(R.id.view_scan_captureButton)!!
            .setOnClickListener(ScanButtonListener(this, 0))
        (findCachedViewById(R.id.view_scan_cancelButton) as TextView)
            .setOnClickListener(ScanButtonListener(this, 1))
        (findCachedViewById(R.id.view_scan_imgFlash) as ImageView)
            .setOnClickListener(ScanButtonListener(this, 2))
        (findCachedViewById(R.id.view_scan_imgPick) as ImageView)
            .setOnClickListener(ScanButtonListener(this, 3))
        (findCachedViewById(R.id.view_scan_autoButton) as TextView)
            .setOnClickListener(ScanButtonListener(this, 4))
    }

    companion object {
        val TAG: String? = ScanFragment::class.simpleName
    }
}
