/*
 * Three-argument composable lambdas for the crop screen's top bar action and body, selected by
 * kind. kind 0 places a crop button whose click runs CropActivityLambda kind 1. Any other kind
 * takes the scaffold padding, builds a modifier from it and hosts ImageCropCallbacks(5, activity)
 * in a view interop call. Both kinds may skip their group based on the change flags.
 */
package app.profile

import y0.*
import L0.n_2
import Y.E0_2
import Y.x0_2
import androidx.compose.foundation.layout.a
import com.belvotra.control.profile.ProfileImageCropActivity
import kotlin.jvm.internal.Lambda
import app.ui.lambdas.ImageCropCallbacks
import y0.m_2
import y0.p_2

class CropTopBarContent(
    @JvmField val activity: ProfileImageCropActivity,
    @JvmField val kind: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {  // top bar action: crop button
                val colors = p1 as E0_2
                val composer = p2 as m_2
                val changed = (p3 as Number).toInt()
                // With changed = 16, the mask gives 16, so the button is skipped only if x()
                // returns true.
                if (((changed and 0x51) != 16 || !(composer as p_2).x())) {
                    u0.O2_2.q(
                        CropActivityLambda(activity, 1),
                        null, false, null, null, null, null, null, null,
                        CropComposables.cropButtonLabel, composer, 0x30000000, 0x1FE
                    )
                } else {
                    (composer as p_2).L()
                }
            }
            else -> {  // scaffold body: crop view inside the scaffold padding
                val padding = p1 as x0_2
                val composer = p2 as m_2
                val changed = (p3 as Number).toInt()
                // When the padding's change bits are zero, they are filled in by asking the
                // composer with f(padding): 4 if it returns true, 2 if not.
                val mask = changed and 0xE
                val padChanged = if (mask == 0) changed or (if ((composer as p_2).f(padding)) 4 else 2) else changed
                // Example: changed = 16 with f false gives 18, and 18 and 0x5B = 18, so the body
                // may be skipped. With f true it gives 20, which re-emits the view.
                if (((padChanged and 0x5B) != 18 || !(composer as p_2).x())) {
                    val modifier = a.k(n_2.a, padding)
                    // The activity is handed to ImageCropCallbacks so the hosted view can reach
                    // it.
                    androidx.compose.ui.viewinterop.a.b(ImageCropCallbacks(5, activity), modifier,
                        SemanticsLambda.CROP_IMAGE_VIEW_NO_OP, composer, 0x180, 0)
                } else {
                    (composer as p_2).L()
                }
            }
        }
        return Unit
    }
}
