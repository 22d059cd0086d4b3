/*
 * Animates the crop overlay and the image matrix from an old state to a new one by linear
 * interpolation. The caller fills the old and new rects and arrays before starting. On each frame,
 * applyTransformation blends every value using interpolatedTime. It pushes the blended crop window
 * and bounds to the overlay, writes the blended matrix values into the image view, and redraws
 * both. When the animation ends, it detaches itself from the image view.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.media

import android.graphics.RectF
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import com.canhub.cropper.CropOverlayView

internal class CropImageAnimation(
    val imageView: ImageView,
    val cropOverlayView: CropOverlayView
) : Animation(),
    Animation.AnimationListener {

    /**
     * These start and end values are read on every frame, so they must be filled before the
     * animation starts.
     */
    val oldCropWindowPoints = FloatArray(8)
    val newCropWindowPoints = FloatArray(8)
    val oldCropWindowRect = RectF()
    val newCropWindowRect = RectF()
    /**
     * Nine values is the size that Matrix.setValues expects for a 3x3 matrix.
     */
    val oldImageMatrixValues = FloatArray(9)
    val newImageMatrixValues = FloatArray(9)

    init {
        // A 300 ms run whose end state is kept by fillAfter. Listening to itself lets
        // onAnimationEnd clear the animation.
        duration = 300
        fillAfter = true
        interpolator = AccelerateDecelerateInterpolator()
        setAnimationListener(this)
    }

    public override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val cropWindowRect = RectF().apply {
            // For example, with an old left of 10, a new left of 50 and interpolatedTime 0.25,
            // this gives (50 - 10) * 0.25 + 10 = 20.
            left = (newCropWindowRect.left - oldCropWindowRect.left) * interpolatedTime + oldCropWindowRect.left
            top = (newCropWindowRect.top - oldCropWindowRect.top) * interpolatedTime + oldCropWindowRect.top
            right = (newCropWindowRect.right - oldCropWindowRect.right) * interpolatedTime + oldCropWindowRect.right
            bottom = (newCropWindowRect.bottom - oldCropWindowRect.bottom) * interpolatedTime + oldCropWindowRect.bottom
        }
        
        val newPoints = FloatArray(8)
        for (i in newPoints.indices) {
            newPoints[i] = (newCropWindowPoints[i] - oldCropWindowPoints[i]) * interpolatedTime + oldCropWindowPoints[i]
        }

        val cropOverlayView = this.cropOverlayView
        // A new RectF is built each frame and handed to the overlay together with the blended
        // points and the current view size.
        cropOverlayView.cropWindowRect = cropWindowRect
        cropOverlayView.setBounds(newPoints, imageView.getWidth(), this.imageView.getHeight())
        cropOverlayView.invalidate()

        val newMatrixValues = FloatArray(9)
        for (i2 in newMatrixValues.indices) {
            newMatrixValues[i2] = (newImageMatrixValues[i2] - oldImageMatrixValues[i2]) * interpolatedTime + oldImageMatrixValues[i2]
        }

        val imageView = this.imageView
        val matrix = imageView.getImageMatrix()
        // The blended values are written into the view's image matrix, and invalidate redraws the
        // view with them.
        matrix.setValues(newMatrixValues)
        imageView.invalidate()
    }

    override fun onAnimationEnd(animation: Animation) {
        // Clearing the animation once it ends removes it from the view.
        imageView.clearAnimation()
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}
}
