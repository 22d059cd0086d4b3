/*
 * Wraps one composable call so it can be rerun: invoke hands the seven captured values and the
 * composer to FeedSupportUtils.drawRenderedPoints.
 */
package app.share.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.share.feed.FeedSupportUtils
import kotlin.jvm.internal.Lambda

class LayoutContentLambda(
    @JvmField val modifierState: Modifier,
    @JvmField val firstState: Int,
    @JvmField val secondState: List<*>,
    @JvmField val scale: Int,
    @JvmField val start: IndexCallback,
    @JvmField val width: IndexCallback,
    @JvmField val offset: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The changed argument is ignored. Instead, offset with its lowest bit set goes through
     * y0.d_2.T as the last argument.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Recomposes with the captured arguments
        FeedSupportUtils.drawRenderedPoints(
            modifierState,
            firstState,
            secondState,
            scale,
            start,
            width,
            composer,
            y0.d_2.T(offset or 1)
        )
    }
}
