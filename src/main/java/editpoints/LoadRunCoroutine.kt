/*
 * Rebuilds stored points from the state's locations when a run id is set, then always posts true.
 */
package editpoints

@PublishedApi
internal suspend fun loadRun(viewModel: EditPointsViewModel) {
	val runId = viewModel.uiState.value.runId
	if (runId != null) {
		val locations = viewModel.uiState.value.locations
		val repo = viewModel.dataRepository
		repo.rebuildPoints(runId, locations)
	}
	viewModel.eventLiveData.postValue(true)
}
