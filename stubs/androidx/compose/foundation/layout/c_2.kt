// Stand-in name: foundation.layout's R8-renamed size facade "c_2" (size, width, height, fillMax*); each member hands on
// to the real Modifier function. Dp values come as plain numbers, as the compiled calls pass them.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object c_2 {
    @JvmStatic fun m(modifier: Modifier, size: Float) = modifier.size(size.dp)
    @JvmStatic fun m(modifier: Modifier, size: Int) = m(modifier, size.toFloat())
    @JvmStatic fun q(modifier: Modifier, width: Float) = modifier.width(width.dp)
    @JvmStatic fun q(modifier: Modifier, width: Int) = q(modifier, width.toFloat())
    @JvmStatic fun f(modifier: Modifier, height: Float) = modifier.height(height.dp)
    @JvmStatic fun f(modifier: Modifier, height: Int) = f(modifier, height.toFloat())
    @JvmStatic fun e(modifier: Modifier, fraction: Float) = modifier.fillMaxWidth(fraction)
    @JvmStatic fun d(modifier: Modifier, fraction: Float) = modifier.fillMaxSize(fraction)
    @JvmStatic fun r(modifier: Modifier, min: Float, max: Float) = modifier.widthIn(min.dp, max.dp)
    @JvmStatic fun a(modifier: Modifier, minWidth: Float, minHeight: Float) = modifier.defaultMinSize(minWidth.dp, minHeight.dp)
}
