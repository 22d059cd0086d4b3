package app.onboarding.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Waits five seconds and then scrolls the pager to the next page, wrapping to the first;
 * does nothing while [paused] is true.
 */
class PagerAutoAdvance(
    private val pagerState: PagerState,
    private val paused: MutableState<Boolean>
) {
    suspend fun run() {
        // The pause flag is checked once, before the wait, so pressing during the five seconds
        // does not stop this advance.
        if (paused.value) return
        delay(5000L)
        // Example: with 4 pages, page 2 goes to 3 and page 3 wraps to 0.
        val nextPage = if (pagerState.currentPage < pagerState.pageCount - 1) {
            pagerState.currentPage + 1
        } else {
            0
        }
        pagerState.animateScrollToPage(nextPage)
    }
}
