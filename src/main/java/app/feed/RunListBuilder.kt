package app.feed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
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

    /**
     * Adds a header, one row per entry, and a trailing progress spinner. The spinner appears only
     * while editing is true.
     */
    operator fun invoke(scope: LazyListScope) {
        scope.item {
            MenuSemantics.header(title)
        }

        // Each index resolves to an entry through NavRouteContent, so runs must not shrink while
        // these rows are live.
        scope.items(runs.size) { index: Int ->
            NavRouteContent(runs, modifier, actions, subtitle).invoke(this, index)
        }

        scope.item {
            ClubPostSectionContent(0, editing).invoke(this)
        }
    }
}
