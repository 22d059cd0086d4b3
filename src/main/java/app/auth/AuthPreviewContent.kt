/*
 * Composable lambda object that passes its hostState to O2_2.p with flags 6, unless Compose can
 * skip it. Every kind value takes the same branch.
 */
package app.auth

import androidx.compose.runtime.Composer
import u0.K3_2
import u0.O2_2

class AuthPreviewContent(val hostState: K3_2, val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            else -> {
                // Skip when the inputs are unchanged.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    O2_2.p(hostState, null, null, composer, 6)
                }
            }
        }
    }
}
