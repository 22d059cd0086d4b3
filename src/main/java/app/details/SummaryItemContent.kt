package app.details

import android.support.v4.media.session.SummaryInfoRow
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.map2.MapUiState

@Composable
fun LazyItemScope.SummaryItemContent(
    trackData: MapUiState,
    callback: (ListItemType) -> Unit,
    index: Int,
) {
    // Index is the lazy-list position and must be within summaryInfos.
    val item = trackData.summaryInfos[index]
    SummaryInfoRow(item, callback)
}
