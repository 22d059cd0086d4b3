/*
 * Holds a composable call's target, enabled value and changed flags so that the same call can be
 * made again when recomposition restarts it; kind picks which of three calls runs.
 */
package app.share.screens

import androidx.compose.runtime.Composer
import app.mainscreen.MainTab as NavigationItem
import app.theme.AppTheme

/**
 * Restarts a composable with its original arguments on recomposition.
 */
class ScreenContentLambda(
    val target: Any?,
    val enabled: Boolean,
    val changed: Int,
    val kind: Int,
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Takes the content lambda first and stores it as target; kind 2 later casts target to G0.a,
     * so the lambda given here has to be one for that cast to succeed.
     */
    constructor(
        enabled: Boolean,
        content: Function2<Composer, Int, Unit>,
        changed: Int,
        kind: Int,
    ) : this(content, enabled, changed, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // Only kinds 0, 2 and 5 are handled, and any other kind throws IllegalArgumentException
        // naming the value.
        when (kind) {
            0 -> {
                // The stored flags are passed on with their lowest bit forced on.
                ShareScreenControls(target as AccountActionLambda, enabled, p1, y0.d_2.T(changed or 1))
                return
            }
            2 -> {
                val flags = y0.d_2.T(changed or 1)
                AppTheme(enabled, target as G0.a, p1, flags)
                return
            }
            5 -> {
                (target as NavigationItem).Icon(enabled, p1, y0.d_2.T(changed or 1))
                return
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
