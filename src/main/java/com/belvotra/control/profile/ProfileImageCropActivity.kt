/*
 * Crops a profile picture with the CanHub cropper inside a Compose screen. On a finished crop it
 * builds the cropper's ActivityResult from the crop view's geometry, copies the result URI's
 * content into the cache directory, logs the URIs, and returns the result with RESULT_OK before
 * closing. Everything depends on cropImageView, which must be set from outside through
 * putCropImageView. A cancel is logged and then left to the library.
 */
package com.belvotra.control.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.MimeTypeMap
import androidx.activity.compose.setContent
import app.common.support.CursorQueries
import com.canhub.cropper.CropImage
import app.theme.ControlTheme
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageView
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ProfileImageCropActivity : CropImageActivity() {

    /**
     * The setter is exposed to Java as putCropImageView. While the view is null, a picked image is
     * not shown, and setResult returns without setting a result or finishing.
     */
    @set:JvmName("putCropImageView")
    var cropImageView: CropImageView? = null

    override fun getResultIntent(
        uri: Uri?,
        error: Exception?,
        sampleSize: Int
    ): Intent {
        val intent = super.getResultIntent(uri, error, sampleSize)

        return intent.putExtra("EXTRA_KEY", "Extra data")
    }

    override fun onPickImageResult(sourceUri: Uri?) {
        super.onPickImageResult(sourceUri)
        // The picked image is loaded into this class's own view only when both the URI and the
        // view are non-null.
        sourceUri?.let { cropImageView?.setImageUriAsync(it) }
    }

    override fun setResult(sourceUri: Uri?, error: Exception?, sampleSize: Int) {
        // With no view, nothing is returned to the caller and the activity stays open.
        val cropImageView = cropImageView ?: return
        val cropPoints = cropImageView.cropPoints
        val originalUri = cropImageView.imageUri

        val cropRect = cropImageView.cropRect
        val rotation = cropImageView.rotatedDegrees
        val wholeImageRect = cropImageView.wholeImageRect

        // The geometry is read from the view at the time of the call, so the crop points,
        // rectangle and rotation match the user's last adjustment.
        val cropResult = CropImage.ActivityResult(
            originalUri,
            sourceUri,
            error,
            cropPoints,
            cropRect,
            rotation,
            wholeImageRect,
            sampleSize
        )

        CursorQueries.log(this, "Original bitmap: null")
        CursorQueries.log(this, "Original uri: $originalUri")
        CursorQueries.log(this, "Output bitmap: null")

        // This is null when sourceUri is null. Otherwise it is the path as is, or the path of a
        // cache copy.
        val outputUri = if(sourceUri != null) {
            if (sourceUri.path?.startsWith("file://") == true) {
                sourceUri.path!!
            } else {
                var fileExtension: String? = null
                // For content URIs the extension comes from the resolver's MIME type, e.g.
                // image/jpeg gives jpg. Otherwise it comes from the path's file name.
                if (sourceUri.scheme == "content") {
                    val mime = MimeTypeMap.getSingleton()
                    fileExtension = mime.getExtensionFromMimeType(this.contentResolver.getType(sourceUri))
                } else {
                    sourceUri.path?.let { path ->
                        val uri = Uri.fromFile(File(path))
                        fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                    }
                }

                // A null extension becomes empty so the name template does not print "null".
                if (fileExtension.isNullOrEmpty()) fileExtension = ""
                val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                val timeStamp_ = "temp_file_"
                // Each copy gets its own name from the time, e.g. "temp_file_20240501_120000.jpg".
                val filename = "$timeStamp_$timeStamp.$fileExtension"
                val file = File(cacheDir, filename)
                // If a file from the same second already exists, createNewFile returns false and
                // the stream below overwrites it.
                file.createNewFile()

                var fos: FileOutputStream? = null
                var inputStream: InputStream? = null

                // The copy runs in 8 KB chunks until read returns -1. A null input stream leaves
                // an empty file, and any failure is printed and swallowed while the path is still
                // returned.
                try {
                    fos = FileOutputStream(file)
                    inputStream = contentResolver.openInputStream(sourceUri)
                    if (inputStream != null) {
                        val buffer = ByteArray(8192)
                        var bytesRead: Int
                        while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                            fos.write(buffer, 0, bytesRead)
                        }
                    }
                    fos.flush()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Both are null-checked because either open may have failed.
                    inputStream?.close()
                    fos?.close()
                }

                file.path
            }
        } else {
            null
        }
        CursorQueries.log(this, "Output uri: $outputUri")

        // The view shows the result URI before the activity closes.
        cropImageView.setImageUriAsync(cropResult.uriContent)

        // The crop result is passed back.
        val resultIntent = Intent()
        resultIntent.extras?.let {
            resultIntent.putExtras(it)
        }
        resultIntent.putExtra("CROP_IMAGE_EXTRA_RESULT", cropResult)

        this.setResult(Activity.RESULT_OK, resultIntent)
        // finish comes after setResult so the caller receives this result.
        finish()

    }

    override fun setResultCancel() {
        CursorQueries.log(this, "User this override to change behaviour when cancel")
        super.setResultCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ControlTheme { CropScreen(activity = this) }
        }
    }
}
