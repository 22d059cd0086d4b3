/*
 * Writes the scan's cropped and transformed bitmaps, when they are present, to files under the
 * activity's files directory. It then re-encodes those files and the original file with the
 * activity's format, quality and size limit, and hands the resulting CropFiles to activity.m on
 * the UI thread. Saving must come before compress, which reads each file back from disk.
 */
package app.scan.crop

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.oblara.documentscanner.ui.scan.InternalScanActivity
import java.io.File
import model.CropFiles

suspend fun cropSave(activity: InternalScanActivity) {
    val cropped = activity.cropped
    var croppedFile: File? = null
    var transformedFile: File? = null
    if (cropped != null) {
        croppedFile = File(
            activity.filesDir,
            "${activity.imageType.extension()}cropped.",
        )
        save(
            cropped,
            croppedFile,
            activity.imageType,
            activity.quality,
        )
    }

    val transformed = activity.transformed
    if (transformed != null) {
        transformedFile = File(
            activity.filesDir,
            "${activity.imageType.extension()}transformed.",
        )
        save(
            transformed,
            transformedFile,
            activity.imageType,
            activity.quality,
        )
    }

    activity.originalNew = compress(activity, activity.originalToUse())

    croppedFile = croppedFile?.let { compress(activity, it) }

    transformedFile = transformedFile?.let { compress(activity, it) }

    // Cropped or transformed entries stay null when the matching bitmap was absent.
    activity.runOnUiThread { activity.m(CropFiles(activity.originalToUse(), croppedFile, transformedFile)) }
}

private fun Bitmap.CompressFormat.extension() = if (this == Bitmap.CompressFormat.PNG) "png" else "jpg"

private fun save(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat, quality: Int) =
    file.outputStream().use { bitmap.compress(format, quality, it) }

/**
 * Saves the image in [file] again in the scan's format and quality, scaled down to the scan's
 * maxLength on its longest side (a maxLength of -1 keeps its size); returns [file].
 */
private fun compress(activity: InternalScanActivity, file: File): File {
    // When decoding fails, the file is returned as it is, without being rewritten.
    val bitmap = BitmapFactory.decodeFile(file.path) ?: return file
    val longest = maxOf(bitmap.width, bitmap.height)
    // For example, with maxLength 1000 and a 4000×3000 image, scale is 0.25 and the result is
    // 1000×750.
    val scale = if (activity.maxLength != -1L && longest > activity.maxLength) activity.maxLength.toFloat() / longest else 1f
    val scaled = if (scale < 1f) Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true) else bitmap
    save(scaled, file, activity.imageType, activity.quality)
    return file
}
