/*
 * Turns a tap on one of the add-image menu entries into a MenuAction. The constructor's integer
 * picks camera, file or PDF. Each invocation first sets the shared state to false, then passes the
 * chosen action to onSelect.
 */
package app.map2

import kotlin.jvm.internal.Lambda
import y0.*

class AddImageMenuAction(
    private val onSelect: (MenuAction) -> Unit,
    private val state: y0.Y_2,
    // 0 = camera, 1 = file, otherwise PDF.
    private val isMapToolActive: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (isMapToolActive) {
            0 -> {
                state.value = false
                onSelect.invoke(MenuAction.AddImageCamera)
                return Unit
            }
            1 -> {
                state.value = false
                onSelect.invoke(MenuAction.AddImageFile)
                return Unit
            }
            else -> {
                state.value = false
                onSelect.invoke(MenuAction.AddImagePdf)
                return Unit
            }
        }
    }
}
