package imaging

import android.graphics.Bitmap
import android.graphics.Matrix

/** A copy of the bitmap turned clockwise by the given degrees. */
fun Bitmap.rotate(degrees: Float): Bitmap =
    Bitmap.createBitmap(this, 0, 0, width, height, Matrix().apply { postRotate(degrees) }, true)
