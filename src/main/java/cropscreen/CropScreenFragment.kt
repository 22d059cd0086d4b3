package cropscreen

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.scan.crop.cropSave
import com.belvotra.control.R
import com.canhub.cropper.CropImageView
import com.oblara.documentscanner.ui.scan.InternalScanActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The crop screen: the scanned image with a frame to crop it to; Done saves the scan. */
class CropScreenFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast throws a ClassCastException unless the fragment sits in an
        // InternalScanActivity.
        val activity = requireActivity() as InternalScanActivity
        // The image loads from the file asynchronously, so a crop is only possible once it is
        // shown.
        val cropView = CropImageView(requireContext()).apply { setImageUriAsync(Uri.fromFile(activity.originalToUse())) }
        val done = Button(requireContext()).apply {
            setText(R.string.general_done)
            setOnClickListener {
                // The crop is read on the main thread before the save starts, and the progress
                // shows before the save runs.
                activity.cropped = cropView.getCroppedImage()
                activity.showProgress()
                // The save runs on Dispatchers.IO in the activity's scope, so it outlives the
                // fragment's view.
                activity.lifecycleScope.launch(Dispatchers.IO) { cropSave(activity) }
            }
        }
        return FrameLayout(requireContext()).apply {
            addView(cropView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            // The button is added after the crop view, so it is drawn over it at the bottom end.
            addView(done, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        }
    }
}
