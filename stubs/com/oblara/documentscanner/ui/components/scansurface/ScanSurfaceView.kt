// Stand-in for the document scanner module (not served): the camera preview over CameraX that takes the photo.
package com.oblara.documentscanner.ui.components.scansurface

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import errors.ScanError
import errors.ScanErrorModel
import java.io.File
import listener.ScanListener

/** The camera preview of the document scanner; it takes the photo into [originalImageFile]. */
class ScanSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    lateinit var lifecycleOwner: LifecycleOwner
    lateinit var listener: ScanListener
    lateinit var originalImageFile: File

    /** Flash on (l0) and the capture's flash mode (m0: ImageCapture.FLASH_MODE_ON or _OFF). */
    var l0 = false
    var m0 = ImageCapture.FLASH_MODE_OFF

    /** Automatic capture on. */
    var k0 = false

    var i0: ProcessCameraProvider? = null
    var f0: Camera? = null
    private val previewView = PreviewView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
    private val imageCapture = ImageCapture.Builder().setFlashMode(m0).build()
    val g0: UseCaseGroup = UseCaseGroup.Builder().addUseCase(preview).addUseCase(imageCapture).build()

    /** Opens the back camera for the preview and the capture. */
    fun start() {
        val future = ProcessCameraProvider.getInstance(context)
        future.addListener({
            try {
                i0 = future.get()
                f0 = i0!!.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, g0)
            } catch (e: Exception) {
                listener.j(ScanErrorModel(ScanError.OPEN_CAMERA_ERROR, e))
            }
        }, ContextCompat.getMainExecutor(context))
    }

    /** Releases the camera and takes the flash mode for the next binding. */
    fun e() {
        i0?.unbindAll()
        imageCapture.flashMode = m0
    }

    /** Takes the photo. */
    fun f() {
        imageCapture.takePicture(
            ImageCapture.OutputFileOptions.Builder(originalImageFile).build(), ContextCompat.getMainExecutor(context),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    listener.g()
                    listener.onPictureTaken(originalImageFile)
                }

                override fun onError(exception: ImageCaptureException) {
                    listener.g()
                    listener.j(ScanErrorModel(ScanError.PHOTO_CAPTURE_FAILED, exception))
                }
            },
        )
    }

    fun setAutoCaptureOn(on: Boolean) {
        k0 = on
    }

    fun a(id: Int): View? = findViewById(id)

    companion object {
        const val o0 = "ScanSurfaceView"
    }
}
