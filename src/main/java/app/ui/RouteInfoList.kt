package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Landscape
import androidx.compose.material.icons.outlined.Straighten
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import syrovo.CompareRouteInfo
import syrovo.ForwardingComposable

/** One row per compared route: its colour, time, distance and climb; a tap reports the route. */
@Composable
fun RouteInfoList(infos: List<CompareRouteInfo>, onClick: (CompareRouteInfo) -> Unit) {
    // The bottom padding belongs to the list, not to a row, so it adds 16 dp after the last row
    // only. Each row keeps its own 16 dp on every side.
    LazyColumn(Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
        items(infos) { info ->
            Row(
                Modifier.fillMaxWidth().clickable { onClick(info) }.padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The 16 dp dot is filled with info.color, the only mark in a row that ties it to
                // its route's colour.
                Box(Modifier.size(16.dp).background(info.color, CircleShape))
                // Each entry is built and then called at once by the trailing (). All three pass
                // the same 0 and 1.
                ForwardingComposable(Icons.Outlined.Timer, info.formattedTime, "Time", 0, 1)()
                ForwardingComposable(Icons.Outlined.Straighten, info.formattedDistance, "Distance", 0, 1)()
                // A null altitudeGain shows a dash, so every row keeps four children and
                // SpaceBetween spaces them alike.
                ForwardingComposable(Icons.Outlined.Landscape, info.altitudeGain ?: "–", "Climb", 0, 1)()
            }
        }
    }
}

/** An icon beside a value and its label. */
@Composable
fun IconInfoRow(icon: ImageVector, primaryText: String, secondaryText: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A null contentDescription leaves the icon out of accessibility output; the two texts
        // carry the meaning.
        Icon(icon, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Column {
            Text(primaryText, style = MaterialTheme.typography.titleSmall)
            Text(secondaryText, style = MaterialTheme.typography.labelSmall)
        }
    }
}

/** An icon above a value and its label. */
@Composable
fun IconInfoColumn(icon: ImageVector, primaryText: String, secondaryText: String) {
    // Unlike IconInfoRow there is no spacer here, so the icon and both texts stack directly,
    // centred horizontally.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(icon, contentDescription = null)
        Text(primaryText, style = MaterialTheme.typography.titleSmall)
        Text(secondaryText, style = MaterialTheme.typography.labelSmall)
    }
}
