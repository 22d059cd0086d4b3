/*
 * Paints an Android Drawable in Compose and ties the drawable's lifetime to composition.
 * Remembering attaches a callback, makes the drawable visible and starts it if it is Animatable;
 * forgetting or abandoning undoes these steps in reverse. The callback increments a state counter
 * on each drawable invalidation, and onDraw reads that counter so redraws follow the drawable.
 * Scheduled frames go through the main-thread Handler. Alpha, color filter and layout direction
 * are forwarded to the drawable itself.
 */
package app.ui.painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * A [Painter] which draws an Android [Drawable] and supports
 * [Animatable.start] and [Animatable.stop] callbacks to the passed
 * in [Drawable] if it is an [Animatable] instance.
 */
class DrawablePainter(
    val drawable: Drawable
) : Painter(), RememberObserver {
    private val invalidateTick = mutableStateOf(0)
    /**
     * A negative intrinsic width or height, as reported by drawables with no natural size, gives
     * Size.Unspecified. This value is computed once at construction.
     */
    private val drawableSize = mutableStateOf(
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else {
            Size.Unspecified
        }
    )
    /**
     * Created lazily on first use in onRemembered and reused afterwards, so detaching and
     * reattaching keeps the same callback object.
     */
    private val callback: Drawable.Callback by lazy {
        object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) {
                invalidateTick.value = invalidateTick.value + 1
            }

            /**
             * `when` is an uptime in milliseconds, the clock Handler.postAtTime expects, so frames
             * run on the main thread at the drawable's requested time.
             */
            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
                MainHandlerProvider.handler.postAtTime(what, `when`)
            }

            override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                MainHandlerProvider.handler.removeCallbacks(what)
            }
        }
    }

    init {
        // Update the Drawable's bounds
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    /**
     * The callback is attached before start, so the first animation frames can already invalidate
     * and schedule.
     */
    override fun onRemembered() {
        drawable.callback = callback
        drawable.setVisible(true, true)
        if (drawable is Animatable) drawable.start()
    }

    /**
     * An abandoned painter gets the same teardown as a forgotten one.
     */
    override fun onAbandoned() {
        onForgotten()
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Compose alpha 0..1 maps to 0..255. For example, 0.5 gives 127.5, which rounds to 128;
        // out-of-range results are clamped.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    /**
     * The drawable is stopped first, then hidden, then its callback is cleared, so later
     * invalidations and scheduling no longer reach this painter.
     */
    override fun onForgotten() {
        if (drawable is Animatable) drawable.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        // A null filter clears any filter on the drawable. Returning true tells Painter that the
        // filter is applied here.
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        val direction = when (layoutDirection) {
            LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
            LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
        }
        // Returns the drawable's own result, which reports whether the direction change altered
        // it.
        return drawable.setLayoutDirection(direction)
    }

    override val intrinsicSize: Size
        get() = drawableSize.value

    override fun DrawScope.onDraw() {
        val canvas = drawContext.canvas
        // Reading the tick makes this draw observe drawable invalidations.
        invalidateTick.value
        // Bounds follow the current draw size on every draw, replacing the intrinsic bounds set in
        // init. For example, a 100.4 by 50.6 area gives 100 by 51.
        val width = size.width.roundToInt()
        val height = size.height.roundToInt()
        drawable.setBounds(0, 0, width, height)

        // restore runs in finally, so the canvas state is reset even if the drawable's draw
        // throws.
        try {
            canvas.save()
            drawable.draw(canvas.nativeCanvas)
        } finally {
            canvas.restore()
        }
    }
}
