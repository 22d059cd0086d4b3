package app.map2

/**
 * After a new map image: the run is loaded again onto it (with a new thumbnail), and the
 * calibration opens, since the track has not been placed on this image yet.
 */
internal class ResetMapView(private val viewModel: RunDetailViewModel) {
    suspend fun invoke() {
        // Without a loaded run there is nothing to reload or calibrate, so nothing happens.
        val run = viewModel.uiState.value.run ?: return
        // The run is reloaded before the navigation event, so the calibration opens on the run as
        // placed on the new image.
        RunPointSimplifier(viewModel, run.id, true).invoke()
        viewModel.navigationEvents.value = run.id
    }
}
