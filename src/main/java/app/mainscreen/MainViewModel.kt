/*
 * Keeps the run list screen's state in one MutableStateFlow and turns user actions either into
 * copies of that state or into background tasks. Tag selection and lastUpdated feed the runs flow,
 * which restarts the repository query whenever either changes. Deletion and the three imports
 * start on Dispatchers.IO with an ErrorAction in their coroutine context, while handleError writes
 * a failure into the state as its error. Properties are initialized in declaration order, so
 * uiState must stay above the init block and runs, which read it.
 */
package app.mainscreen

import app.analytics.AnalyticsViewModel
import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.io.InputStream
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.runs.RunFlowCollector
import app.tags.screen.TagItem
import app.database.RunSyncer
import app.prefs.DistanceFormatter
import app.prefs.UserPreferences
import io.buffer.FitFileImporter

@Suppress("SameParameterValue")
class MainViewModel(
    val dataRepository: RunSyncer,
    val context: Context,
    val userPreferences: UserPreferences,
    val valueFormatter: DistanceFormatter,
    val analytics: AnalyticsViewModel,
) : ViewModel() {

    /**
     * Leaves the state with inProgress false and error set to action. A null throwable is still
     * logged but is not attached to action.
     */
    fun handleError(action: PostCommentAction, throwable: Throwable?) {
        Log.e("Error", "Error", throwable)
        if (throwable != null) {
            action.setThrowable(throwable)
        }
        uiState.update {
            it.copy(inProgress = false, error = action)
        }
    }

    /**
     * The query is stored as shouldOpenRunId and any progress indicator is cleared; every other
     * field is kept.
     */
    fun updateQuery(query: String) {
        uiState.update {
            it.copy(inProgress = false, shouldOpenRunId = query)
        }
    }

    /**
     * Clears only the onboarding flag that showClubOnboarding sets; all other fields stay as they
     * are.
     */
    fun resetState() {
        uiState.update {
            it.copy(shouldShowClubOnboarding = false)
        }
    }

    /**
     * Starts with an empty list, every boolean false, and a Date of the moment the view model was
     * built.
     */
    val uiState = MutableStateFlow(
        RunListUiState(
            emptyList(), null,
            false, false, false,
            null, Date(), null,
            false
        ))

    val uiStateFlow: StateFlow<RunListUiState> = uiState.asStateFlow()

    val clearAction = ClearAction(this)

    fun showClubOnboarding() {
        uiState.update {
            it.copy(shouldShowClubOnboarding = true)
        }
    }

    val errorAction = ErrorAction(this)
    /**
     * A separate handler built with PostCommentAction.IMPORT, so import failures are reported with
     * that action.
     */
    private val importErrorAction = ErrorAction(this, PostCommentAction.IMPORT)
    val reloadAction = ReloadAction(this)

    /**
     * Failures of the list's background work are shown as the list's error.
     */
    val exceptionHandler: ErrorAction get() = errorAction
    /**
     * The zone is read once here, so a later change of the device zone is not reflected in
     * formatted times.
     */
    val dateTimeFormatter =
        DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT).withZone(ZoneId.systemDefault())

    val channel = FitFileImporter(11)

    /**
     * Loads the saved tags from resources and clears the selection. This block can only run
     * because uiState is already initialized above it.
     */
    init {
        uiState.update {
            it.copy(tags = userPreferences.loadTags(context.resources), selectedTag = null)
        }
    }

    /**
     * The runs of the selected tag (all runs when none is selected), grouped by year as list
     * sections; a new list follows every change of the runs, of the tag or of lastUpdated.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val runs: Flow<List<Pair<SectionHeaderModel, List<RunListItemModel>>>> =
        uiState.map { it.selectedTag to it.lastUpdated }.distinctUntilChanged().flatMapLatest { (tag, _) ->
            flow {
                // Mapping to the (tag, lastUpdated) pair and dropping repeats keeps changes to
                // other fields, such as inProgress, from restarting the query. flatMapLatest
                // cancels the previous collection whenever the pair changes. Example: selectTag(a)
                // followed by an inProgress change yields (a, t) once, and only a later
                // lastUpdated t2 restarts the query with (a, t2).
                dataRepository.observeSummaries(tag?.id).collect(RunFlowCollector(this, 9, this@MainViewModel))
            }
        }

    /**
     * Passing null removes the filter. Selecting the tag that is already selected does not restart
     * runs.
     */
    fun selectTag(tag: TagItem?) {
        uiState.update { it.copy(selectedTag = tag) }
    }

    /**
     * Runs in the caller's coroutine and returns only when the task is done.
     */
    suspend fun sync(refreshing: Boolean) {
        RefreshRunsTask(this, refreshing).run()
    }

    fun refresh() {
        reloadAction()
    }

    /**
     * Each call makes its own scope that the view model never cancels, so the task continues after
     * the screen is cleared. Failures go to exceptionHandler.
     */
    fun deleteRun(runId: String) {
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) { TagSelectionTask(this@MainViewModel, runId).run() }
    }

    fun importControl(stream: InputStream) {
        // Like importGpx and importFit, this runs on the IO dispatcher with importErrorAction
        // receiving failures.
        CoroutineScope(Dispatchers.IO).launch(importErrorAction) {
            ImportRunsTask(this@MainViewModel, stream, false, true, true).run()
        }
    }

    fun importGpx(stream: InputStream) {
        CoroutineScope(Dispatchers.IO).launch(importErrorAction) { ImportGpxTask(this@MainViewModel, stream).run() }
    }

    fun importFit(stream: InputStream) {
        CoroutineScope(Dispatchers.IO).launch(importErrorAction) { ImportFitTask(this@MainViewModel, stream).run() }
    }
}

/**
 * The launcher screen's name for its view model.
 */
typealias RunListViewModel = MainViewModel
