package editpoints

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.analytics.DataErrorHandler
import app.map2.TrackImageView
import app.share.screens.composeWith
import com.belvotra.control.database.PointType
import com.belvotra.control.editcontrolpoints.EditPointsActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The edit-points screen: the run's map image with its points above the list of points; the bar
 * saves or resets, the button adds a control point.
 */
@Composable
fun EditPointsScreen(activity: EditPointsActivity, state: EditPointsUiState) {
    val viewModel = activity.viewModel
    val listState = rememberLazyListState()
    // Keyed on the selection, so the list scrolls again each time another point is selected; a new
    // selection cancels a scroll still running.
    LaunchedEffect(state.selectedItem) { scrollToSelected(state, listState) }
    Scaffold(
        topBar = { EditPointsScreenContent(activity, 1).invoke(currentComposer, 0) },
        floatingActionButton = { EditPointsScreenContent(activity, 2).invoke(currentComposer, 0) },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // Without a map image the map view is left out, and the list takes the whole column.
            if (state.mapImagePath != null) {
                // The update block runs on every recomposition that reads the state, so points,
                // selection and redraw are set again each time.
                AndroidView(
                    factory = ContentLambda(state, viewModel),
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    update = { view: TrackImageView ->
                        // The points are drawn where the list places them.
                        view.setControlPoints(state.listItems.map { it.point.copy(index = it.currentIndex) })
                        view.selectedPoint = state.selectedItem?.point
                        state.selectedItem?.let { view.selectTrackPoint(it.currentIndex, 200) }
                        view.invalidate()
                    },
                )
            }
            // Map and list both have weight 1f, so with an image they split the height equally.
            LazyColumn(Modifier.fillMaxWidth().weight(1f), state = listState, content = ListContentLambda(state, viewModel))
        }
    }
    // Tapping outside and the cancel button both run action 5; only the confirm button runs action
    // 2.
    if (state.displayResetDialog) {
        AlertDialog(
            onDismissRequest = EditPointsActions(activity, 5)::invoke,
            confirmButton = { TextButton(EditPointsActions(activity, 2)::invoke) { TextButtonLabelContent.CREATE_GATES_START.invoke(this, currentComposer, 0) } },
            dismissButton = { TextButton(EditPointsActions(activity, 5)::invoke) { TextButtonLabelContent.CANCEL.invoke(this, currentComposer, 0) } },
            text = { EditPointsBarContent.START_TEXT.invoke(currentComposer, 0) },
        )
    }
    // Dismissing and cancelling both run action 6; only the confirm button runs action 4, so the
    // point stays unless it is confirmed.
    if (state.removingPoint != null) {
        AlertDialog(
            onDismissRequest = EditPointsActions(activity, 6)::invoke,
            confirmButton = { TextButton(EditPointsActions(activity, 4)::invoke) { TextButtonLabelContent.SAVE.invoke(this, currentComposer, 0) } },
            dismissButton = { TextButton(EditPointsActions(activity, 6)::invoke) { TextButtonLabelContent.SECOND_CANCEL.invoke(this, currentComposer, 0) } },
            text = { EditPointsBarContent.DELETE_TEXT.invoke(currentComposer, 0) },
        )
    }
}

/**
 * One point: its name and time; the selected row has a slider that moves the point along the
 * track, and every point but the start and finish can be deleted.
 */
@Composable
fun EditPointsListRow(viewModel: EditPointsViewModel, item: EditPointsListItem, state: EditPointsUiState, isSelected: Boolean) {
    Column(
        Modifier.fillMaxWidth()
            .clickable(onClick = ItemActionHandler(viewModel, item, 0))
            .background(if (isSelected) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surface)
            .padding(horizontal = 16.dp, vertical = 4.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A point without a name shows an empty title rather than no text.
            Text(item.point.name ?: "", Modifier.weight(1f), fontWeight = FontWeight.Bold)
            Text(item.time)
            // Start and finish have no delete button, so every run keeps both of them.
            if (item.point.type != PointType.START && item.point.type != PointType.END) {
                IconButton(ItemActionHandler(viewModel, item, 1)) { EditPointsBarContent.DELETE_ICON.invoke(currentComposer, 0) }
            }
        }
        // With fewer than two timestamps the range would be 0..0 or negative, so no slider is
        // shown.
        if (isSelected && state.timestamps.size > 1) {
            // The value is cut to a whole index: 3.7 selects timestamp 3. The range ends at the
            // last timestamp, size - 1.
            Slider(
                value = item.currentIndex.toFloat(),
                onValueChange = { SelectIndexHandler(item, state, viewModel, 1).invoke(it.toInt()) },
                valueRange = 0f..(state.timestamps.size - 1).toFloat(),
            )
        }
    }
}

/** The bar's actions: reset to the automatic points (asks first) and save. */
class EditPointsBarActions(private val activity: EditPointsActivity) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = composeWith(composer, 0) {
        TextButton(EditPointsActions(activity, 1)::invoke) { TextButtonLabelContent.FINISH.invoke(this, currentComposer, 0) }
        TextButton({
            // Saving runs on the IO dispatcher in a new scope with no parent, so leaving the
            // screen does not cancel it; its failures go to DataErrorHandler.
            CoroutineScope(Dispatchers.IO).launch(DataErrorHandler(CoroutineExceptionHandler)) { savePoints(activity.viewModel) }
        }) { TextButtonLabelContent.SAVE.invoke(this, currentComposer, 0) }
    }
}
