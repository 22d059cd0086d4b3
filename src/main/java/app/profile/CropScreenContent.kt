/*
 * Composable content lambdas that build the crop screen as nested layers chosen by kind. The else
 * branch wraps a kind 2 instance in AppTheme. Kind 2 passes a kind 1 instance and
 * CropTopBarContent kind 1 to u0.T2_2.a. Kind 1 passes a kind 0 instance and CropTopBarContent
 * kind 0 to u0.t_2.b. Kind 0 wires CropActivityLambda kind 0 into u0.O2_2.l. Each child is wrapped
 * by G0.b_2.b under its own fixed integer key.
 */
package app.profile

import y0.*
import com.belvotra.control.profile.ProfileImageCropActivity
import kotlin.jvm.internal.Lambda
import app.theme.AppTheme
import y0.m_2
import y0.p_2

class CropScreenContent(
    @JvmField val activity: ProfileImageCropActivity,
    @JvmField val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as m_2
        // The second argument arrives boxed and carries the change flags for this call.
        val changed = (p2 as Number).toInt()
        // Each branch skips its group when the inputs are unchanged and the composer allows skipping
        when (kind) {
            0 -> {  // navigation icon: closes the screen
                // Example: changed = 2 gives (2 and 0xB) = 2, so the group is skipped only if x()
                // returns true. changed = 3 gives 3, so the icon is always emitted again.
                if (((changed and 0xB) != 2 || !(composer as p_2).x())) {
                    u0.O2_2.l(CropActivityLambda(activity, 0), null, false, null, null, CropComposables.closeIcon, composer, 0x30000, 0x1E)
                } else {
                    (composer as p_2).L()
                }
            }
            1 -> {  // top app bar
                if (((changed and 0xB) != 2 || !(composer as p_2).x())) {
                    // A kind 0 instance becomes this bar's navigation slot, so building the bar
                    // never refers back to kind 1 itself.
                    val content = G0.b_2.b(composer,
                        303350310,
                        CropScreenContent(activity, 0))
                    u0.t_2.b(
                        CropComposables.title,
                        null,
                        content,
                        G0.b_2.b(composer,
                            -499400177,
                            CropTopBarContent(activity, 0)),
                        0.0f, null, null, composer, 0xD86, 0xF2
                    )
                } else {
                    (composer as p_2).L()
                }
            }
            2 -> {  // screen scaffold
                if (((changed and 0xB) != 2 || !(composer as p_2).x())) {
                    // The scaffold gets the kind 1 bar and CropTopBarContent kind 1 as its body;
                    // all other slots are left null or zero.
                    u0.T2_2.a(
                        null,
                        G0.b_2.b(composer,
                            1422896352,
                            CropScreenContent(activity, 1)),
                        null, null, null, 0, 0L, 0L, null,
                        G0.b_2.b(composer,
                            995877941,
                            CropTopBarContent(activity, 1)),
                        composer, 805306416, 0x1FD
                    )
                } else {
                    (composer as p_2).L()
                }
            }
            else -> {  // themed root of the screen
                if (((changed and 0xB) != 2 || !(composer as p_2).x())) {
                    // The first argument is passed as false, together with the scaffold layer
                    // built by a kind 2 instance.
                    AppTheme(
                        false,
                        G0.b_2.b(composer,
                            1304313892,
                            CropScreenContent(activity, 2)),
                        composer, 0x30
                    )
                } else {
                    (composer as p_2).L()
                }
            }
        }
        return Unit
    }
}
