// Stand-in name: foundation.layout's R8-renamed facade "a" (padding, offset, intrinsic height, aspect ratio); each
// member hands on to the real Modifier function. Dp values come as plain numbers, as the compiled calls pass them.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

object a {
    @JvmStatic fun l(modifier: Modifier, all: Float) = modifier.padding(all.dp)
    @JvmStatic fun l(modifier: Modifier, all: Int) = l(modifier, all.toFloat())
    @JvmStatic fun m(modifier: Modifier, horizontal: Float, vertical: Float) = modifier.padding(horizontal.dp, vertical.dp)

    /** padding(horizontal, vertical) with the parameters whose bit is set in [defaults] left at 0. */
    @JvmStatic fun n(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int) =
        m(modifier, if (defaults and 1 != 0) 0f else horizontal, if (defaults and 2 != 0) 0f else vertical)
    @JvmStatic fun n(modifier: Modifier, horizontal: Int, vertical: Float, defaults: Int) =
        n(modifier, horizontal.toFloat(), vertical, defaults)

    @JvmStatic fun o(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float) =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /** padding(start, top, end, bottom) with the parameters whose bit is set in [defaults] left at 0. */
    @JvmStatic fun p(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int) = o(
        modifier, if (defaults and 1 != 0) 0f else start, if (defaults and 2 != 0) 0f else top,
        if (defaults and 4 != 0) 0f else end, if (defaults and 8 != 0) 0f else bottom
    )

    @JvmStatic fun k(modifier: Modifier, padding: PaddingValues) = modifier.padding(padding)
    @JvmStatic fun f(padding: PaddingValues, direction: LayoutDirection): Float = padding.calculateStartPadding(direction).value
    @JvmStatic fun e(padding: PaddingValues, direction: LayoutDirection): Float = padding.calculateEndPadding(direction).value
    @JvmStatic fun h(modifier: Modifier, offset: (Density) -> IntOffset) = modifier.offset(offset)
    @JvmStatic fun r(modifier: Modifier, size: IntrinsicSize) = modifier.height(size)
    @JvmStatic fun d(modifier: Modifier, ratio: Float) = modifier.aspectRatio(ratio)
}
