/*
 * Renders one statistic row of the summary list from the map state's basicInfos, with the label on
 * the left and the value in bold on the right. In read-only mode no callback is passed, so no row
 * responds to taps. Otherwise only Name and CourseInfo rows get a click handler that reports their
 * category.
 */
package app.details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import app.map2.MapUiState

@Composable
fun LazyItemScope.SummaryItemContent(
    trackData: MapUiState,
    callback: (ListItemType) -> Unit,
    index: Int,
) {
    // Index is the lazy-list position and must be within basicInfos.
    val item = trackData.basicInfos[index]
    SummaryInfoRow(item, if (trackData.readOnlyMode) null else callback)
}

/** One statistic: label and value; the name and course rows open their editors when tapped. */
@Composable
private fun SummaryInfoRow(info: SummaryInfo, callback: ((ListItemType) -> Unit)?) {
    // The callback!! below runs only when editable is true, and editable implies a non-null
    // callback.
    val editable = callback != null && info.category() != ListItemType.Regular
    Row(
        Modifier.fillMaxWidth()
            .then(if (editable) Modifier.clickable(onClick = SummaryClickAction(callback!!, info, 0)) else Modifier)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(stringResource(info.label.string()))
        // A null value is shown as a dash.
        Text(info.value ?: "–", fontWeight = FontWeight.Bold)
    }
}
