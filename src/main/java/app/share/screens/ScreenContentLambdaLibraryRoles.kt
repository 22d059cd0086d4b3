package app.share.screens

import androidx.compose.runtime.Composer
import g0.V_2
import app.database.U_2
import l0.L_2
import P5.K_2

/**
 * The kinds of ScreenContentLambda that no app code builds: restarts of library composables under
 * obfuscated names that exist nowhere. Moved here unchanged.
 */
@Suppress("UNCHECKED_CAST")
private class ScreenContentLambdaLibraryRoles(val target: Any?, val enabled: Boolean, val changed: Int, val kind: Int) {
    fun invoke(p1: Composer, p2: Int) {
        // A kind other than 1, 3 or 4 draws nothing and returns.
        when (kind) {
            1 -> {
                // changed or 1 sets the lowest bit of the flags before they go through y0.d_2.T.
                K_2.b(target as U_2, enabled, p1, y0.d_2.T(changed or 1))
                return
            }
            3 -> {
                // Unlike the other kinds, this passes the flags without updateChangedFlags.
                E.i_2.f(enabled, target as Function2<Composer, Int, Unit>, p1, changed or 1)
                return
            }
            4 -> {
                // Same shape as kind 1, with the L_2 target in front of enabled.
                V_2.h(target as L_2, enabled, p1, y0.d_2.T(changed or 1))
                return
            }
        }
    }
}
