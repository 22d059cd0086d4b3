package mapui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.details.ChartSeries
import app.details.ChartsViewModel
import app.details.IntegerLabelFormatter
import app.details.ListItemType
import app.details.LoadLocationsSuspend
import app.details.LoadPointsCoroutine
import app.details.NoteKind
import app.details.RunSaver
import app.details.SeekToPointAction
import app.details.SegmentTab
import app.details.SelectPointSuspend
import app.details.SummaryItemContent
import app.details.SummaryViewModel
import app.feed.ClubPostsViewModel
import app.feed.ClubReactionsUiState
import app.map2.MapUiState
import app.map2.MenuAction
import app.map2.RunDescriptionUpdater
import app.map2.RunDetailViewModel
import app.map2.saveRouteData
import com.belvotra.control.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The run's details under the map: key figures, then tabs for info, points, charts, notes, comments. */
@Composable
fun SummarySheet(
    state: MapUiState,
    viewModel: RunDetailViewModel,
    chartsViewModel: ChartsViewModel,
    summaryViewModel: SummaryViewModel,
    reactions: ClubReactionsUiState,
    clubPostsViewModel: ClubPostsViewModel,
    onMenuAction: (MenuAction) -> Unit,
) {
    // The chosen tab is remembered only in this composition, so it starts again at Info whenever
    // the sheet leaves and re-enters the composition.
    var tab by remember { mutableStateOf(SegmentTab.Info) }
    // The height cap keeps the sheet from covering the map, and the lazy tabs scroll within it.
    Column(Modifier.fillMaxWidth().heightIn(max = 480.dp)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            for (info in state.summaryInfos) {
                Column {
                    Text(stringResource(info.label.string()), style = MaterialTheme.typography.labelSmall)
                    // A figure without a value shows a dash, so every column keeps its two lines.
                    Text(info.value ?: "–", fontWeight = FontWeight.Bold)
                }
            }
        }
        // The selected index is the enum ordinal. This matches the drawn tabs because they follow
        // SegmentTab.entries in order.
        TabRow(tab.ordinal, Modifier.padding(top = 8.dp)) {
            for (segment in SegmentTab.entries) {
                Tab(tab == segment, { tab = segment }, icon = { segment.SegmentIcon(currentComposer, 0) })
            }
        }
        when (tab) {
            SegmentTab.Info -> InfoTab(state, onMenuAction)
            SegmentTab.Points -> PointsTab(state, summaryViewModel)
            SegmentTab.Charts -> ChartsTab(state, chartsViewModel)
            SegmentTab.Notes -> NotesTab(state, viewModel)
            SegmentTab.Comments -> CommentsTab(state, viewModel, reactions, clubPostsViewModel)
        }
    }
    // The editor dialog is drawn outside the tab column, so it opens whatever tab is showing.
    val editor = state.displayEditor
    if (editor != null) NoteEditor(editor, state, viewModel, clubPostsViewModel)
}

@Composable
private fun InfoTab(state: MapUiState, onMenuAction: (MenuAction) -> Unit) {
    // Name and course rows open their editors (MapEventHandler kind 1 does the same).
    val onCategory = { type: ListItemType ->
        when (type) {
            ListItemType.Name -> onMenuAction(MenuAction.EditName)
            ListItemType.CourseInfo -> onMenuAction(MenuAction.EditDistance)
            else -> Unit
        }
    }
    LazyColumn {
        // There is one row per basic info; SummaryItemContent gets the row's index, not the item.
        items(state.basicInfos.size) { SummaryItemContent(state, onCategory, it) }
    }
}

@Composable
private fun PointsTab(state: MapUiState, summaryViewModel: SummaryViewModel) {
    val pointsState by summaryViewModel.pointsFlow.collectAsState()
    val listState = rememberLazyListState()
    // Shared by the selection effect and the row taps; it holds -1 until one of them sets it.
    val positionHolder = remember { mutableIntStateOf(-1) }
    // Keyed on points and locations, so a change cancels the running load and starts a new one.
    LaunchedEffect(state.points, state.locations) { LoadPointsCoroutine(summaryViewModel, state).load() }
    // This runs again after a reload as well as on a new current index, so the list keeps
    // following the selection.
    LaunchedEffect(state.currentIndex, pointsState) { SelectPointSuspend(state, pointsState, listState, positionHolder)() }
    LazyColumn(state = listState) {
        itemsIndexed(pointsState.pointItems) { index, item ->
            val selected = item.index == state.currentIndex
            Row(
                Modifier.fillMaxWidth()
                    .clickable(onClick = SeekToPointAction(pointsState, index, state, positionHolder))
                    .background(if (selected) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surface)
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // A pace colour whose ARGB is 0 counts as unset and is drawn in the outline
                // colour.
                Box(Modifier.padding(top = 4.dp).size(10.dp).background(item.paceColor.takeIf { it.toArgb() != 0 } ?: MaterialTheme.colorScheme.outline, CircleShape))
                Column(Modifier.weight(1f)) {
                    Text(item.title, fontWeight = FontWeight.Bold)
                    // Missing figures are dropped, and the line is left out when all three are
                    // missing: "1.2 km", null and "+5%" give "1.2 km  +5%".
                    listOfNotNull(item.distance, item.pace, item.distanceDifferencePct).takeIf { it.isNotEmpty() }?.let {
                        Text(it.joinToString("  "), style = MaterialTheme.typography.bodySmall)
                    }
                }
                Column {
                    Text(item.timeTotal)
                    // An empty string keeps the time column at two lines.
                    Text(item.timeDifference ?: "", style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

@Composable
private fun ChartsTab(state: MapUiState, chartsViewModel: ChartsViewModel) {
    val charts by chartsViewModel.chartsState.collectAsState()
    // The series are rebuilt whenever the track's locations change.
    LaunchedEffect(state.locations) { LoadLocationsSuspend(chartsViewModel, state)() }
    Column(Modifier.verticalScroll(rememberScrollState())) {
        for ((series, dataSet) in charts.charts) {
            Text(stringResource(series.label()), Modifier.padding(start = 16.dp, top = 8.dp), style = MaterialTheme.typography.labelMedium)
            SeriesChart(series, dataSet, state)
        }
    }
}

/** One series as a line chart; touching it selects the track point of that moment. */
@Composable
private fun SeriesChart(series: ChartSeries, dataSet: LineDataSet, state: MapUiState) {
    // The colour is read here because the view factory below runs outside composition.
    val textColor = MaterialTheme.colorScheme.onSurface.toArgb()
    AndroidView(
        factory = { context ->
            LineChart(context).apply {
                description.isEnabled = false
                legend.isEnabled = false
                axisRight.isEnabled = false
                axisLeft.valueFormatter = IntegerLabelFormatter()
                axisLeft.textColor = textColor
                if (series == ChartSeries.pace) {
                    // Pace runs from 40 min at the bottom to 0 at the top: faster is higher.
                    axisLeft.axisMinimum = 0f
                    axisLeft.axisMaximum = 40f
                    axisLeft.isInverted = true
                }
            }
        },
        modifier = Modifier.fillMaxWidth().height(140.dp).padding(horizontal = 8.dp),
        update = { chart ->
            chart.data = LineData(dataSet)
            chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                // Each entry's data holds its track point index; entries without an Int are
                // ignored.
                override fun onValueSelected(e: Entry, h: Highlight) {
                    (e.data as? Int)?.let { state.selectionListener?.onIndexChanged(it) }
                }

                // Clearing the chart's highlight leaves the track selection as it is.
                override fun onNothingSelected() {}
            })
            // The highlight follows the selected track point: the last sample at or before it.
            val entry = dataSet.entries.lastOrNull { (it.data as? Int ?: Int.MAX_VALUE) <= state.currentIndex }
            chart.highlightValue(entry?.let { Highlight(it.x, it.y, 0) }, false)
        },
    )
}

@Composable
private fun NotesTab(state: MapUiState, viewModel: RunDetailViewModel) {
    // Without a run, the tab stays empty.
    val run = state.run ?: return
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        for (kind in listOf(NoteKind.Notes, NoteKind.Link)) {
            Text(stringResource(kind.title()), style = MaterialTheme.typography.labelMedium)
            Text((if (kind == NoteKind.Notes) run.notes else run.link) ?: "–")
            // The edit buttons are hidden in read-only mode.
            if (!state.readOnlyMode) TextButton({ viewModel.setTab(kind) }) { Text(stringResource(kind.textFieldLabel())) }
        }
    }
}

@Composable
private fun CommentsTab(state: MapUiState, viewModel: RunDetailViewModel, reactions: ClubReactionsUiState, clubPostsViewModel: ClubPostsViewModel) {
    // Loads the run's club post (reactions and comments) for this run and user.
    LaunchedEffect(state.run, state.user) {
        // RunSaver runs as the launched block; the effect cancels it when the tab leaves or the
        // run or user changes.
        @Suppress("UNCHECKED_CAST")
        launch(block = RunSaver(state, clubPostsViewModel, null) as suspend CoroutineScope.() -> Unit)
    }
    LazyColumn(Modifier.padding(horizontal = 16.dp)) {
        itemsIndexed(reactions.reactionData) { _, reaction ->
            Column(Modifier.padding(vertical = 6.dp)) {
                Text(reaction.fullName ?: "", fontWeight = FontWeight.Bold)
                // The comment wins over the reaction; with neither, the line is blank.
                Text(reaction.comment ?: reaction.reaction ?: "")
                Text(reaction.formattedReactionTime(), style = MaterialTheme.typography.bodySmall)
            }
        }
        // The add-comment button comes after the last reaction.
        item {
            TextButton({ viewModel.setTab(NoteKind.Comment) }) { Text(stringResource(NoteKind.Comment.title())) }
        }
    }
}

/** Editor for the run's notes or link, or a new comment on its club post. */
@Composable
private fun NoteEditor(kind: NoteKind, state: MapUiState, viewModel: RunDetailViewModel, clubPostsViewModel: ClubPostsViewModel) {
    // Without a run, no dialog is shown.
    val run = state.run ?: return
    // Notes and link start from the run's current value; a new comment starts empty.
    var text by remember { mutableStateOf(if (kind == NoteKind.Notes) run.notes ?: "" else if (kind == NoteKind.Link) run.link ?: "" else "") }
    AlertDialog(
        onDismissRequest = { viewModel.clearDialog() },
        title = { Text(stringResource(kind.title())) },
        text = { OutlinedTextField(text, { text = it }, label = { Text(stringResource(kind.textFieldLabel())) }) },
        confirmButton = {
            TextButton({
                when (kind) {
                    // Saves run on their own IO scope, so they finish after the dialog closes;
                    // failures go to errorHandler.
                    NoteKind.Notes -> CoroutineScope(Dispatchers.IO).launch(viewModel.errorHandler) { RunDescriptionUpdater(viewModel, text).invoke() }
                    NoteKind.Link -> CoroutineScope(Dispatchers.IO).launch(viewModel.errorHandler) { saveRouteData(viewModel, text) }
                    NoteKind.Comment -> clubPostsViewModel.postComment(run.id, text)
                }
                // The dialog closes at once, without waiting for the save or the post.
                viewModel.clearDialog()
            }) { Text(stringResource(R.string.ok_label)) }
        },
        dismissButton = { TextButton({ viewModel.clearDialog() }) { Text(stringResource(R.string.cancel_label)) } },
    )
}
