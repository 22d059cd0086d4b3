/*
 * Picks one of three fixed call sequences by kind. Each casts its single argument to U0.e_2, calls
 * U0.e_2.J on it twice (once with tag.color, once with x_2.b plus a U0.i_2 value) and returns
 * Unit.
 */
package app.tags.screen

import S0.*
import U0.*
import kotlin.jvm.internal.Lambda

/** Draws a tag's color as circles on a canvas. */
class CanvasDrawLambda(
    @JvmField val tag: TagItem,
    @JvmField val kind: Int,
) : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val scope = p1 as U0.e_2
                // Kind 0 makes the x_2.b call first, with i_2 built from 3.0f, and then passes
                // tag.color with 28.0f; the other kinds do the tag.color call first and use 1.0f
                // and 0.0f instead.
                U0.e_2.J(scope, x_2.b, 0.0f, 0L, U0.i_2(3.0f, 0.0f, 0, 0, 30), 110)
                U0.e_2.J(scope, tag.color, 28.0f, 0L, null, 124)
                return Unit
            }

            1 -> {
                val scope = p1 as U0.e_2
                U0.e_2.J(scope, tag.color, 0.0f, 0L, null, 126)
                U0.e_2.J(scope, x_2.b, 0.0f, 0L, U0.i_2(1.0f, 0.0f, 0, 0, 30), 110)
                return Unit
            }

            else -> {
                val scope = p1 as U0.e_2
                U0.e_2.J(scope, tag.color, 0.0f, 0L, null, 126)
                U0.e_2.J(scope, x_2.b, 0.0f, 0L, U0.i_2(1.0f, 0.0f, 0, 0, 30), 110)
                return Unit
            }
        }
    }
}
