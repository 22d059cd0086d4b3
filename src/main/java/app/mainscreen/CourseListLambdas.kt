/*
 * Fixed lambda instances for the course list; being vals on an object, each is one shared object
 * that composables can take as semantics, span and click arguments.
 */
package app.mainscreen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.belvotra.control.api.FeedItem

// ====================================================================================
// CONSTANTS
// ====================================================================================
object CourseListLambdas {

    /**
     * Gives the course menu its accessibility description.
     */
    val SEMANTICS_TITLE: (SemanticsPropertyReceiver) -> Unit = { receiver ->
        receiver.contentDescription = "Course menu"
    }
    /**
     * Spans the grid's full line width, so the item fills a whole row whatever the column count.
     */
    val SINGLE_SPAN: (LazyGridItemSpanScope) -> GridItemSpan = { scope ->
        GridItemSpan(scope.maxLineSpan)
    }
    /**
     * Does nothing with the clicked feed item.
     */
    val FEED_ITEM_CLICK: (FeedItem) -> Unit = { }

}
