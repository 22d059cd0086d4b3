/*
 * Wraps AlleNorHeader as a lazy list item, passing showDivider through unchanged.
 */
package allenor.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.subscription.AlleNorHeader

class ListItemContent(
    val showDivider: Boolean,
    val index: Int
) {

    @Composable
    fun LazyItemScope.Content() {
        AlleNorHeader(showDivider)
    }

}
