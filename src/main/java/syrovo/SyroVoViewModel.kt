package syrovo

import android.content.Context
import androidx.lifecycle.ViewModel
import app.database.RunSyncer
import app.prefs.DistanceFormatter
import app.prefs.UserPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CoroutineExceptionHandler
import app.importing.ImportMode
import java.io.InputStream

/**
 * Exposes context, formatter and repository so the load actions can reach them.
 */
class SyroVoViewModel(
        public val context: Context,
        userPreferences: UserPreferences,
        public val valueFormatter: DistanceFormatter,
        public val dataRepository: RunSyncer) : ViewModel() {

    /**
     * Starts empty with no map image and no progress, until a load action replaces it.
     */
    public val uiStateFlow = MutableStateFlow(SyroVoUiState(null, emptyList(), emptyList(), false))
    /**
     * Read-only view for the UI; the load actions write through uiStateFlow.
     */
    public val uiState: StateFlow<SyroVoUiState> = uiStateFlow.asStateFlow()

    /** A failed load ends the progress; the routes loaded so far stay. */
    val exceptionHandler = CoroutineExceptionHandler { _, _ -> uiStateFlow.update { it.copy(showProgress = false) } }

    /** Compares the run with another user's run, fetched from the backend. */
    suspend fun loadRoutesByName(runId: String, userId: String, routeRunId: String, userName: String?) =
        LoadRoutesByNameAction(this, runId, userId, routeRunId, userName).run()

    /** Compares the run with a route file of the given kind. */
    suspend fun loadAlternativeRoutes(runId: String, importMode: ImportMode, inputStream: InputStream) =
        LoadAlternativeRoutesAction(this, runId, importMode, inputStream).run()

    /** Draws the chosen route on top of the others. */
    fun selectRoute(routeId: String) = uiStateFlow.update { state -> state.copy(routes = state.routes.sortedBy { it.id == routeId }) }
}
