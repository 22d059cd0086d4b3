/*
 * Groups four single-argument callbacks in one class keyed by kind. Two of them label a semantics
 * node with a content description, and two take a CropImageView or a Bitmap.
 */
package app.profile

import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.canhub.cropper.CropImageView
import kotlin.jvm.internal.Lambda

class SemanticsLambda(arity: Int, @JvmField val kind: Int) :
    Lambda<Unit>(arity), Function1<Any, Unit> {
    companion object {
        @JvmField val PROFILE_IMAGE_MENU_SEMANTICS = SemanticsLambda(1, 0)
        @JvmField val PROFILE_MENU_SEMANTICS = SemanticsLambda(1, 1)
        @JvmField val CROP_IMAGE_VIEW_NO_OP = SemanticsLambda(1, 2)
        @JvmField val BITMAP_NO_OP = SemanticsLambda(1, 3)
    }

    /**
     * The argument arrives as Any and is cast per kind, so passing the wrong type throws
     * ClassCastException; kind 3 and any unknown kind expect a Bitmap.
     */
    override fun invoke(it: Any) {
        when (kind) {
            0 -> {
                (it as SemanticsPropertyReceiver).contentDescription = "Profile image menu"
            }

            1 -> {
                (it as SemanticsPropertyReceiver).contentDescription = "Profile menu"
            }

            // The remaining callbacks only check the argument's type and do nothing else.
            2 -> {
                it as CropImageView
            }

            else -> {
                it as Bitmap
            }
        }
    }
}
