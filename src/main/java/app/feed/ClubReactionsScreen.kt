/*
 * Builds one of three composables for ClubReactionsActivity, chosen by type: type 0 uses
 * navigationIconContent with a ClubReactionsClickAction of id 0, type 1 uses topBarTitle, and
 * every other type uses buttonContent with a ClubReactionsClickAction of id 3. Type 1 creates a
 * new ClubReactionsScreen of type 0 as its third argument, so building the bar also builds the
 * navigation icon through this same class.
 */
package app.feed

import y0.*
import com.belvotra.control.controlclub.ClubReactionsActivity
import u0.O2_2

class ClubReactionsScreen(
    private val activity: ClubReactionsActivity,
    private val type: Int
): Function2<y0.m_2, Int, Unit>{
    override fun invoke(composer: y0.m_2, p1: Int) {
        // Nothing changed and the composer may skip this group
        if ((p1 and 0xb) == 2 && (composer as y0.p_2).x()) {
            composer.L()
            return
        }
        // Only 0 and 1 match exactly; any other type, negative values included, reaches the else
        // branch.
        when(type){
            // Navigation icon button of the top bar
            0-> O2_2.l(
                ClubReactionsClickAction(activity, 0),
                null,
                false,
                null,
                null,
                ReactionsComposables.navigationIconContent,
                composer,
                196608,
                30
            )

            // Top bar with the navigation icon above
            1 -> u0.t_2.b(
                ReactionsComposables.topBarTitle,
                null,
                G0.b_2.b(composer, 1818508742, ClubReactionsScreen(activity, 0)),
                null,
                0.0f,
                null,
                null,
                composer,
                390,
                250
            )

            else -> O2_2.q(
                ClubReactionsClickAction(activity, 3),
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                ReactionsComposables.buttonContent,
                composer,
                805306368,
                510
            )

        }
    }
}
