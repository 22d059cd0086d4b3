package imaging

import android.graphics.Bitmap

object Icons {
    /** The bitmap scaled so that its longer side is at most [maxSize] pixels; smaller ones stay as they are. */
    fun scaleDown(bitmap: Bitmap, maxSize: Float): Bitmap {
        val scale = maxSize / maxOf(bitmap.width, bitmap.height)
        if (scale >= 1f) return bitmap
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
    }
}
