package ui

import android.widget.FrameLayout

/** What app.util.EmbeddedView shows: the holder binds its content into the view's frame on each update. */
interface EmbeddedViewModel {
    /**
     * Runs on every update, possibly on a frame it has bound before.
     */
    fun bind(view: FrameLayout)
}
