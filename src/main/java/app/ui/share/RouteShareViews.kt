package app.ui.share

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.share.screens.composeWith
import app.ui.screens.CategoryItemContent
import app.ui.screens.RouteShareViewModel

/** The style settings of the share image, one row each. */
object RouteShareViews {
    @Suppress("UNCHECKED_CAST")
    fun routeShareSheet(modifier: Modifier, viewModel: RouteShareViewModel, composer: Composer, changed: Int) =
        composeWith(composer, changed) {
            // Collecting the view model's state makes every row recompose when any setting
            // changes.
            val state = viewModel.uiState.collectAsState()
            LazyColumn(modifier, contentPadding = PaddingValues(16.dp)) {
                // Six rows, indices 0 through 5; each row's CategoryItemContent picks its setting
                // by that index.
                for (row in 0..5) {
                    item(content = CategoryItemContent(state as y0.Y_2, viewModel, row) as @Composable LazyItemScope.() -> Unit)
                }
            }
        }
}
