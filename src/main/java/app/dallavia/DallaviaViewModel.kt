package app.dallavia

import android.content.Context
import androidx.lifecycle.ViewModel
import app.database.RunSyncer
import app.prefs.UserPreferences
import app.ui.screens.GpxWriter
import com.belvotra.control.database.Run
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** The view model the load and upload actions work on. */
typealias UploadHost = DallaviaViewModel

/**
 * State of the Dallavia upload screen: the events near the run, the picked event and class, and
 * the outcome of the upload.
 */
class DallaviaViewModel(
    val context: Context,
    val syncer: RunSyncer,
    val userPreferences: UserPreferences,
) : ViewModel() {

    /**
     * The screen starts with no progress, an empty event list and no dialog shown.
     */
    val uiState = MutableStateFlow(DallaviaUiState("", false, null, emptyList(), null, null, null))

    /** A failed load or upload ends the progress and shows the generic error. */
    val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        uiState.update { it.copy(showProgress = false, displayError = DialogInfo.GENERIC) }
    }

    /**
     * Each call builds a new action over this view model, so nothing carries over from one call to
     * the next.
     */
    suspend fun loadData(runId: String) = LocationEventsLoader(this, runId)()

    suspend fun uploadGpx() = GpxUploadAction(this)()

    /** Writes the run as GPX to `cacheDir/<runId>.gpx`. */
    suspend fun exportGpx(run: Run): File {
        val gpx = GpxWriter(run, syncer.getRunPoints(run.id), syncer.getRunRoute(run.id)).toGpx()
        // The name depends only on the run id, so exporting the same run again overwrites the
        // earlier file.
        return File(context.cacheDir, "${run.id}.gpx").apply { writeText(gpx) }
    }
}
