/*
 * Handles a pick from a menu, or its dismissal. The argument is cast to a nullable MenuAction and
 * passed to the callback only when non-null, while the shared state is set to false in every case.
 * The menu state is therefore cleared whether or not an item was chosen, and each kind branch does
 * the same.
 */
package app.map2

import kotlin.jvm.internal.Lambda
import y0.*

class NullableCallbackAction(
    val callback: (MenuAction) -> Unit,
    val state: y0.Y_2,
    // All kinds behave the same.
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val item = p1 as MenuAction?
                if (item != null) {
                    callback.invoke(item)
                }
                state.value = false
                return Unit
            }
            1 -> {
                val item = p1 as MenuAction?
                if (item != null) {
                    callback.invoke(item)
                }
                state.value = false
                return Unit
            }
            else -> {
                val item = p1 as MenuAction?
                if (item != null) {
                    callback.invoke(item)
                }
                state.value = false
                return Unit
            }
        }
    }
}
