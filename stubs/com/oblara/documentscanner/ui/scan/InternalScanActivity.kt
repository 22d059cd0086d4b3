// Stand-in for the document scanner module (com.oblara.documentscanner, not served): the scanner screen that the
// app's ScanActivity extends, taking a photo or a gallery image.
package com.oblara.documentscanner.ui.scan

import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.belvotra.control.R
import errors.ScanErrorModel
import java.io.File
import model.CropFiles

/**
 * The document scanner: the camera screen, then the crop screen, over the scanner's layout. The
 * app's activity gets the scanned files ([m]), a failure ([l]) or the scan's end ([k]).
 */
abstract class InternalScanActivity : AppCompatActivity() {
    /** The image being scanned: a photo or an image picked from the gallery. */
    @JvmField
    var U: File? = null
    var cropped: Bitmap? = null
    var transformed: Bitmap? = null
    var imageType = Bitmap.CompressFormat.JPEG
    var quality = 90
    /** The longest side of the saved images in px; -1 keeps their size. */
    var maxLength = -1L
    var originalNew: File? = null

    /** Whether leaving the camera screen ends the scan. */
    @JvmField
    var a0 = true

    fun originalToUse(): File = U ?: j()

    /** Shows [fragment], tagged [tag], over the scanner's layout. */
    fun i(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction().replace(R.id.scan_fragment_container, fragment, tag).commit()
    }

    /** The file a photo is taken into. */
    fun j(): File = File(filesDir, "original.jpg")

    abstract fun k()

    abstract fun l(error: ScanErrorModel)

    abstract fun m(result: CropFiles)

    /** Hides the progress overlay. */
    fun n() {
        findViewById<View>(R.id.scan_progress)?.visibility = View.GONE
    }

    /** Shows the progress overlay. */
    fun showProgress() {
        findViewById<View>(R.id.scan_progress)?.visibility = View.VISIBLE
    }
}
