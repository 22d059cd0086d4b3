// Stand-in name: R.V_2.q is the remember step of Compose's rememberCoroutineScope in its compiled form: it keeps the
// composition's coroutine scope in a y0.w_2 that cancels it when the composition forgets it.
package R

import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope

object V_2 {
    @JvmStatic fun q(scope: CoroutineScope, composer: Composer): y0.w_2 = y0.w_2(scope).also { composer.updateRememberedValue(it) }
}
