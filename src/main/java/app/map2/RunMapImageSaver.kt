package app.map2

import android.net.Uri
import app.storage.MapImageStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores a map image for the current run, then resets the map view on the main thread.
 */
internal class RunMapImageSaver(
    private val viewModel: RunDetailViewModel,
    private val imageUri: Uri,
    private val replace: Boolean
) {
    suspend fun invoke() {
        // Does nothing when no run is loaded.
        val run = viewModel.uiState.value.run ?: return
        MapImageStorage.saveMapImage(
            viewModel.context,
            imageUri,
            run.id,
            replace
        )
        // The view reset runs on the main thread and only after the image has been saved.
        withContext(Dispatchers.Main) {
            ResetMapView(viewModel).invoke()
        }
    }
}
