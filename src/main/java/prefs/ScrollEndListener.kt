package prefs

import androidx.recyclerview.widget.RecyclerView

/** Calls [onEnd] (the list, dx, dy) when a scroll reaches the end of the list. */
class ScrollEndListener(
    private val recyclerView: RecyclerView,
    private val onEnd: (RecyclerView, Int, Int) -> Unit,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only downward scrolls count; the end is reached when the list can scroll no further
        // down.
        if (dy > 0 && !this.recyclerView.canScrollVertically(1)) onEnd(recyclerView, dx, dy)
    }
}
