package app.map2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import com.belvotra.control.map.MapActivity

/**
 * Variant 0 draws the activity's own content. Any other variant draws the bottom sheet screen and
 * the overlays driven by uiState.
 */
class MapScaffoldContent(
    private val activity: MapActivity,
    private val scaffoldState: SwipeableValue,
    private val uiState: MutableState<MapUiState>,
    private val routesState: MutableState<ClubReactionsUiState>,
    private val variant: Int
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(values: Any) {

        when (variant) {

            0 -> activity.renderContent(
                uiState.value,
                scaffoldState,
                routesState.value
            )

            else -> {

                // Outside variant 0, values must be PaddingValues or this cast throws.
                BottomSheetScreen(
                    padding = values as PaddingValues,
                    state = uiState.value,
                    edgeWidth = scaffoldState,
                    viewModel = activity.viewModel,
                    state1 = activity.viewModel.preferences,
                    activity = activity
                )

                // The error screen appears only while locationState is non-null.
                uiState.value.locationState?.let { state ->

                    ErrorScreen(state) {
                        activity.onEvent(MapEvent.Settings)
                    }
                }

                if (uiState.value.showTags) {

                    // Tags are read again on every recomposition while showTags is true.
                    val cards =
                        activity.preferences.getTags(activity.resources)

                    val assigned =
                        activity.viewModel.getSelectedRunTagLabels()

                    ItemsListContent(
                        cards = cards,
                        tags = assigned,
                        onItemClick = { activity.onEvent(MapEvent.TagClicked(it)) },
                        onAddClick = { activity.onEvent(MapEvent.Tags) },
                        onRemoveTag = { activity.onEvent(MapEvent.RemoveTag(it)) }
                    )
                }

                // The sheet stays up while showProgress is non-null. Dismissing only sends
                // DismissProgress, so that handler has to clear the state to hide it.
                uiState.value.showProgress?.let { progress ->

                    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

                    Column(Modifier.fillMaxWidth()) {
                        ModalBottomSheet(
                            onDismissRequest = { activity.onEvent(MapEvent.DismissProgress) },
                            sheetState = sheetState
                        ) {
                            ContentSection(
                                progress = progress,
                                uiState = uiState,
                                routesState = routesState,
                                activity = activity
                            )
                        }
                    }
                }

                // A null offset hides the menu and Offset.Zero fills the position argument.
                val offset = uiState.value.bubbleMenuOffset

                bubbleMenuContent(
                    uiState.value,
                    uiState.value.bubbleMenuOffset != null,
                    { activity.onEvent(MapEvent.BubbleMenuAction(it)) },
                    offset ?: Offset.Zero
                )
            }
        }
    }
}
