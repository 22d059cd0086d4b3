/*
 * Renders the two parts that read the shared SyroVoUiState. The sheet lists routeInfos and
 * forwards a click to the activity. The content shows the map view with a stack of coloured route
 * name labels, and a progress spinner over them. The map and labels appear only when there is at
 * least one route; the spinner shows whenever showProgress is set, with or without routes.
 */
package syrovo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.davemorrissey.labs.subscaleview.ImageSource
import app.ui.RouteInfoList
import com.belvotra.control.syrovo.SyroVoActivity

@Composable
fun SyroVoSheet(
    routesState: State<SyroVoUiState>,
    activity: SyroVoActivity
) {
    RouteInfoList(routesState.value.routeInfos) { activity.onRouteInfoClick(it) }
}

@Composable
fun SyroVoContent(
    routesState: State<SyroVoUiState>,
    activity: SyroVoActivity,
    padding: PaddingValues
) {
    // Only the scaffold's top and bottom insets are applied, so the map runs to the side edges.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = padding.calculateTopPadding(), bottom = padding.calculateBottomPadding())
    ) {
        val routesUiListState = routesState.value

        if (routesUiListState.routes.isNotEmpty()) {
            // The image is set once in factory, when mapImagePath is not null; update, which runs
            // on later recompositions, pushes only the routes.
            AndroidView(
                factory = {
                    RouteMapView(activity, null).apply {
                        setRoutes(routesState.value.routes)
                        routesState.value.mapImagePath?.let { setImage(ImageSource.uri(it)) }
                    }
                },
                modifier = Modifier.fillMaxSize(),
                update = { it.setRoutes(routesState.value.routes) }
            )

            Column(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(8.dp)
            ) {
                // Each label takes the route's colour, or blue when it has none, matching the
                // default colour in CompareRouteInfo.
                routesUiListState.routes.forEach {
                    Text(
                        it.name,
                        modifier = Modifier
                            .padding(2.dp)
                            .background(it.color ?: Color.Blue, RoundedCornerShape(8.dp))
                            .widthIn(min = 80.dp)
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        color = Color.White,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }

        // This is drawn after the map, so the spinner sits above it in the Box.
        if (routesUiListState.showProgress) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}
