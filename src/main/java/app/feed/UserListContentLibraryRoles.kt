package app.feed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.lazy.LazyListState
import app.map.MapRenderer
import app.prefs.UnitSettings
import app.route.RouteData
import app.runs.RunDetails
import app.handlers.DispatchLambda
import app.users.UserList
import com.belvotra.control.controlclub.UserListActivity

/**
 * The run-details map card of UserListContent (content id 1): only render2/DispatchLambda, itself out of the build, builds it, and it names MapRenderer, RouteData, UnitSettings and RunDetails, which exist nowhere. Moved here unchanged.
 */
@Suppress("UNCHECKED_CAST")
private class UserListContentLibraryRoles(private val contentId: Int, private val padding: Any, private val listState: Any, private val searchText: Any, private val uiState: Any, private val viewModel: Any) { @Composable operator fun invoke(receiver: Any) {
    // Every contentId takes the else branch. The casts below throw ClassCastException unless the
    // constructor arguments hold the roles described.
    when (contentId) {
            else -> {
                // In the other branch, listState is the renderer, searchText the route, uiState
                // the unit settings, viewModel the run details and padding the base Modifier.
                val renderer = listState as MapRenderer
                // runDetails is captured by both factory and update, so each recomposition rebinds
                // the value passed in on that call.
                val runDetails = viewModel as RunDetails
                // The view is created once by the factory; later recompositions only rebind the
                // run details through update.
                AndroidView(
                    factory = { context ->
                        renderer.createView(context, searchText as RouteData, uiState as UnitSettings, runDetails)
                    },
                    modifier = (padding as Modifier)
                        .fillMaxWidth()
                        .height(140.dp)
                        .padding(16.dp),
                    update = { view -> renderer.bind(view, runDetails) },
                )
            }
    }
}
}
