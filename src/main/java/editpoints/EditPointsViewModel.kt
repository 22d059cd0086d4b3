/*
 * Keeps all screen state in one MutableStateFlow, which screens read through uiStateHolder. The
 * selection and delete methods below change it, and so do the top-level loadRunData and savePoints
 * functions. eventLiveData receives true when loadRun or savePoints finishes.
 */
package editpoints

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.database.RunSyncer
import app.prefs.DistanceFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class EditPointsViewModel(
	val dataRepository: RunSyncer,
	val context: Application,
	val valueFormatter: DistanceFormatter
) : ViewModel() {
	val uiState = MutableStateFlow(
		EditPointsUiState(
			emptyList(),
			emptyList(),
			emptyList(),
			null,
			null,
			null,
			emptyList(),
			false,
			null,
		)
	)
	val uiStateHolder = uiState.asStateFlow()
	val eventLiveData: MutableLiveData<Boolean> = MutableLiveData()

	fun selectPointAt(at: Int) {
		// Copies the selected row with its new location index and that index's timestamp, so at
		// must be a valid index into timestamps. Rows are matched by point id, which keeps the
		// list entry equal to selectedItem; ListContentLambda's highlight check depends on that.
		val newItem = uiState.value.selectedItem?.copy(
			currentIndex = at,
			time = uiState.value.timestamps[at]
		)
		uiState.update { state ->
			val listItems = state.listItems.map { item ->
				if (item.point.id == newItem?.point?.id) {
					newItem
				} else {
					item
				}
			}
			state.copy(listItems = listItems, selectedItem = newItem)
		}
	}

	/**
	 * Drops the row waiting for the delete confirmation; the change is stored with the next save.
	 */
	fun deleteSelectedPoint() {
		uiState.update { state ->
			val removing = state.removingPoint ?: return@update state
			state.copy(
				listItems = state.listItems.filter { it.point.id != removing.point.id },
				selectedItem = state.selectedItem?.takeIf { it.point.id != removing.point.id },
				removingPoint = null,
			)
		}
	}

	fun selectPointById(pointId: String) {
		// The lookup runs before the update, so an id that is not in the list sets the selection
		// to null.
		val selected = uiState.value.listItems.firstOrNull { it.point.id == pointId }
		uiState.update {
			it.copy(
				selectedItem = selected
			)
		}
	}
}
