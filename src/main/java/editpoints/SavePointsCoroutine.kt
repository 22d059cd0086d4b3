/*
 * Writes back each row's point with its current location index, sorted by that index, then posts
 * true even when there is no run id.
 */
package editpoints

import com.belvotra.control.database.Point

@PublishedApi
internal suspend fun savePoints(viewModel: EditPointsViewModel) {
	val runId = viewModel.uiState.value.runId
	if (runId != null) {
		val points: List<Point> = viewModel.uiState.value.listItems.map { item ->
			val point = item.point
			point.copy(index = item.currentIndex)
		}
		val sorted = points.sortedWith(compareBy { it.index })
		viewModel.dataRepository.syncRunPoints(runId, sorted)
	}
	viewModel.eventLiveData.postValue(true)
}
