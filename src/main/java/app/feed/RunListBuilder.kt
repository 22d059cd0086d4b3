/*
 * Fills a lazy list in a fixed order: a title item, one clickable user row per entry in runs, then
 * a trailing item. The trailing item shows a progress spinner only while editing is true, so the
 * spinner always sits below the last row.
 */
package app.feed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvotra.control.api.User
import app.handlers.DispatchLambda

class RunListBuilder(
    private val runs: List<User>,
    private val title: String,
    private val modifier: Modifier,
    private val actions: DispatchLambda,
    private val subtitle: String,
    private val editing: Boolean
) {

    operator fun invoke(scope: LazyListScope) {
        scope.item {
            Text(title, Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
        }

        // Each row builds a new NavRouteContent, which looks up its user by the index passed here.
        scope.items(runs.size) { index: Int ->
            NavRouteContent(runs, modifier, actions, subtitle).invoke(this, index)
        }

        scope.item {
            ClubPostSectionContent(0, editing).invoke(this)
        }
    }
}
