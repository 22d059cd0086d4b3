/*
 * Zero-argument callback for the crop screen: kind 0 finishes the activity, and any other kind
 * crops the image.
 */
package app.profile

import com.belvotra.control.profile.ProfileImageCropActivity
import kotlin.jvm.internal.Lambda

class CropActivityLambda(
    @JvmField val activity: ProfileImageCropActivity,
    @JvmField val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        0 -> activity.finish()
        else -> {
            activity.cropImage()
            // Unit is returned explicitly so that both branches of the when give the same result.
            Unit
        }
    }
}
