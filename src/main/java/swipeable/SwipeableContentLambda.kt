/*
 * Three-argument composable lambda that skips when its scope is unchanged and otherwise forwards
 * the scope to O2_2.p.
 */
package swipeable

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import u0.K3_2
import u0.O2_2

object SwipeableContentLambda : Lambda<Unit>(3), (K3_2, Composer, Int) -> Unit {

    override fun invoke(scope: K3_2, composer: Composer, changed: Int) {
        var dirty = changed
        // When bits 0xe are unset, no change info was given, so composer.changed decides: 4 means
        // changed and 2 means same.
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            O2_2.p(scope, null, null, composer, dirty and 0xe)
        }
    }
}
