/*
 * Turns a single argument into an action chosen by variant. In variant 0 the argument is a promo
 * code string, and it is submitted through SubmitPromoCodeTask on a new IO coroutine scope. In
 * variant 5 the argument is a Context, and it builds a CropImageView that the
 * ProfileImageCropActivity keeps, crops from and listens to. Any other variant throws
 * IllegalArgumentException, and a wrong argument type fails at the cast.
 */
package app.ui.lambdas

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import android.content.Context

import com.canhub.cropper.CropImageView
import com.belvotra.control.preferences.promocode.PromoCodeActivity
import com.belvotra.control.profile.ProfileImageCropActivity

import kotlin.jvm.internal.Lambda

class ImageCropCallbacks(val variant: Int, val target: Any?) :
    Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> {
                val code = o as String
                val viewModel = (this.target as PromoCodeActivity).viewModel.value as PromoCodeViewModel
                // The view model's launchContext is added on top of the scope's Dispatchers.IO, so
                // any dispatcher inside launchContext would take its place for this job.
                CoroutineScope(Dispatchers.IO).launch(viewModel.launchContext) { SubmitPromoCodeTask(viewModel, code)() }
                return Unit
            }
            5 -> {
                val context = o as Context
                // Passing null for the attribute set builds the view with no XML attributes.
                val cropImageView = CropImageView(context, null)
                val profileImageCropActivity = this.target as ProfileImageCropActivity
                // The view is kept by the activity and handed to the cropper, which crops from it
                // and hears when its image is set and when its crop is done.
                profileImageCropActivity.cropImageView = cropImageView
                profileImageCropActivity.setCropImageView(cropImageView)
                cropImageView.setOnSetImageUriCompleteListener(profileImageCropActivity)
                cropImageView.setOnCropImageCompleteListener(profileImageCropActivity)
                // This variant returns the configured view itself, while variant 0 returns Unit,
                // so callers must know which variant they hold.
                return cropImageView
            }
            else -> throw IllegalArgumentException("kind $variant")
        }
    }
}
