/*
 * Background coroutine body that recomputes frames for one index from the screen's current items
 * and selection, optionally renders a new preview image from those frames, and then runs
 * ScreenSyncCoroutine for that index on the main dispatcher.
 */
package app.share.screens

import app.util.createControlPreview
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Rebuilds the preview for [index], optionally re-rendering the bitmap,
 * then finishes the update on the main thread.
 */
class PreviewLoadCoroutine(
    val screen: AccountActionLambda,
    val index: Int,
    val flag: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val items = screen.items.value
        val currentIndex = screen.currentIndex.value
        val frames = AccountActionLambda.framesAt(screen, items, index, currentIndex)
        if (flag) {
            val previewBitmap = screen.previewBitmap
            val bitmap = if (previewBitmap != null) {
                previewBitmap.createControlPreview(frames, null, screen.density, screen.context)
            } else {
                null
            }
            // When flag is set the preview is always replaced; if there is no source bitmap it
            // becomes null rather than keeping the old image.
            screen.previewImage.value = bitmap
        }
        withContext(Dispatchers.Main, ScreenSyncCoroutine(screen, index))
    }
}
