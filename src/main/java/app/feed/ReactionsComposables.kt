package app.feed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Comment
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvotra.control.R

/** Fixed contents of the reactions screen and of the club screens' bars. */
object ReactionsComposables {
    /**
     * Kept as single values, so the screens reuse the same lambdas across recompositions.
     */
    val navigationIconContent: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
    val topBarTitle: @Composable () -> Unit = { Text(stringResource(R.string.reactions_title)) }
    val buttonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_subscribe_now)) }
    /**
     * The segment icons have null descriptions. The label beside each one already names the
     * segment.
     */
    val firstSegmentIcon: @Composable () -> Unit = { Icon(Icons.Filled.ThumbUp, null) }
    val firstSegmentLabel: @Composable () -> Unit = { Text(stringResource(R.string.reactions_tab)) }
    val secondSegmentIcon: @Composable () -> Unit = { Icon(Icons.Filled.Comment, null) }
    val secondSegmentLabel: @Composable () -> Unit = { Text(stringResource(R.string.comments_tab)) }
}

/**
 * Back icon and title for the top bar of the club user posts screen.
 */
object ClubUserPostsComposables {
    val navigationIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
    val title: @Composable () -> Unit = { Text(stringResource(R.string.posts)) }
}
