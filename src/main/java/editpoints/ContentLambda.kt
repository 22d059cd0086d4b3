/*
 * Supplies two function objects for Compose: one adds a lazy list row per point, and the other
 * builds the map view of the run's track, whose selection changes are sent to selectPointAt.
 */
package editpoints

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import app.map2.IndexChangeListener
import app.map2.TrackImageView
import com.davemorrissey.labs.subscaleview.ImageSource

class ListContentLambda(
	private val state: EditPointsUiState,
	private val viewModel: EditPointsViewModel
) : Function1<LazyListScope, Unit> {
	override fun invoke(scope: LazyListScope) {
		for (item in state.listItems) {
			val isSelected = item == state.selectedItem
			// one row per point, highlighted when it is the selected one
			scope.item {
				EditPointsListRow(viewModel, item, state, isSelected)
			}
		}
	}
}

class ContentLambda(
	private val state: EditPointsUiState,
	private val viewModel: EditPointsViewModel
) : Function1<Context, TrackImageView> {
	override fun invoke(context: Context): TrackImageView {
		val view = TrackImageView(context, null)
		// mapImagePath must already be set, which loadRunData does; otherwise the !! throws.
		view.setImage(ImageSource.uri(state.mapImagePath!!))
		view.setTrack(state.locations)
		view.setDisplaySelection(false)
		view.selectionListener = IndexChangeListener(viewModel::selectPointAt)
		return view
	}
}
