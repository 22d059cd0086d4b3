package app.feed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddComment
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Fixed icons of a feed card's action row. */
object FeedComposableSingletons {
    /**
     * Held as values, so every card reuses the same lambda instances across recompositions.
     */
    val addCommentContent: @Composable () -> Unit = { Icon(Icons.Filled.AddComment, "Comment") }
    val moreActionsContent: @Composable () -> Unit = { Icon(Icons.Filled.MoreVert, "More") }
}
