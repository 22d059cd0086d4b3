/*
 * Lazily creates one Handler on the main looper, which DrawablePainter's callback uses to schedule
 * and cancel drawable frames.
 */
package app.ui.painter

import android.os.Handler
import android.os.Looper

internal object MainHandlerProvider {
    val handler by lazy { Handler(Looper.getMainLooper()) }
}
