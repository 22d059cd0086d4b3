package app.mainscreen

import app.analytics.AnalyticsViewModel
import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.database.RunSyncer
import app.prefs.DistanceFormatter
import app.prefs.UserPreferences
import util.EventChannel

@Suppress("SameParameterValue")
class MainViewModel(
    val dataRepository: RunSyncer,
    val context: Context,
    val userPreferences: UserPreferences,
    val valueFormatter: DistanceFormatter,
    val analytics: AnalyticsViewModel,
) : ViewModel() {

    /**
     * Logs even when throwable is null. The throwable is attached to the action only when one is
     * present. The state then stops the progress flag and exposes the action as the error.
     */
    fun handleError(errorAction: PostCommentAction, throwable: Throwable?) {
        Log.e("Error", "Error", throwable)
        if (throwable != null) {
            errorAction.setThrowable(throwable)
        }
        uiState.update {
            it.copy(inProgress = false, error = errorAction)
        }
    }

    /**
     * The query is stored as shouldOpenRunId, and the progress flag is cleared at the same time.
     */
    fun updateQuery(query: String) {
        uiState.update {
            it.copy(inProgress = false, shouldOpenRunId = query)
        }
    }

    fun resetState() {
        uiState.update {
            it.copy(shouldShowClubOnboarding = false)
        }
    }

    val uiState = MutableStateFlow(
        RunListUiState(
            emptyList(), null,
            false, false, false,
            null, Date(), null,
            false
        ))

    /**
     * Read-only view for observers. Writes go through uiState.
     */
    val uiStateFlow: StateFlow<RunListUiState> = uiState.asStateFlow()

    val clearAction = ClearAction(this)

    fun setRefreshing() {
        uiState.update {
            it.copy(shouldShowClubOnboarding = true)
        }
    }

    val errorAction = ErrorAction(this)
    val reloadAction = ReloadAction(this)
    /**
     * Short localized date-time style in the device's default zone.
     */
    val dateFormatter =
        DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT).withZone(ZoneId.systemDefault())

    val channel = EventChannel(11)

    /**
     * Runs after uiState is created. It replaces the tag list loaded from preferences and clears
     * any selected tag.
     */
    init {
        uiState.update {
            it.copy(tags = userPreferences.loadTags(context.resources), selectedTag = null)
        }
    }
}
