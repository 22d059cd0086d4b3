package maps

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.map2.MapScaffoldContent
import app.theme.ControlTheme
import com.belvotra.control.map.MapActivity

/** The map activity's content: the run's screen (variant 0) and the dialogs over it (variant 1). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MapScreenContent(activity: MapActivity) {
    val uiState = activity.mapViewModel.uiState.collectAsState()
    val reactions = activity.tourViewModel.uiState.collectAsState()
    ControlTheme {
        Surface {
            // Both variants draw into the same Surface with no padding; variant 1 is drawn second,
            // so its dialogs lie over the run screen.
            MapScaffoldContent(activity, SheetValue.PartiallyExpanded, uiState, reactions, 0)(PaddingValues())
            MapScaffoldContent(activity, SheetValue.PartiallyExpanded, uiState, reactions, 1)(PaddingValues())
        }
    }
}
