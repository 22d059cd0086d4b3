// Stand-in name: y0.w_2 is the Compose runtime's holder of a rememberCoroutineScope scope (T), which cancels the scope
// when the composition forgets or abandons it.
package y0

import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class w_2(@JvmField val T: CoroutineScope) : RememberObserver {
    override fun onRemembered() {}
    override fun onForgotten() = T.cancel()
    override fun onAbandoned() = T.cancel()
}
