/*
 * Runs the zero-argument function held in target, then sets the value of the Y_2 held in extra to
 * false. Variants 13 and 14 and every other variant run the same two steps, so variant changes
 * nothing here.
 */
package app.ui.lambdas

import y0.Y_2
import kotlin.jvm.internal.Lambda

class ProfileCallbacks(val target: Any?, val variant: Int, val extra: Any?) :
    Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        val a = Unit
        val s_ = this.extra
        val s2_ = this.target
        // The wrapped function always runs before the flag is cleared, so it still sees the value
        // as it was.
        when (variant) {
            13 -> {
                (s2_ as Function0<*>).invoke()
                (s_ as Y_2).value = false
                return a
            }
            14 -> {
                (s2_ as Function0<*>).invoke()
                (s_ as Y_2).value = false
                return a
            }
            else -> {
                (s2_ as Function0<*>).invoke()
                (s_ as Y_2).value = false
                return a
            }
        }
    }
}
