package app.map2

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Offset
import app.analytics.ErrorKind
import app.database.ComparisonRun
import app.database.RoutePoint
import app.details.NoteKind
import app.details.SummaryInfo
import com.belvotra.control.api.User
import com.belvotra.control.database.Location
import com.belvotra.control.database.Point
import com.belvotra.control.database.Run

/**
 * Snapshot of the run detail map screen, replaced whole through copy on every change. A
 * currentIndex of -1 means no point is selected yet; replay sets it to 0 before playing.
 * basicInfos holds every statistic row, summaryInfos the few shown on the collapsed card.
 */
data class MapUiState(
    val run: Run? = null,
    val thumbnail: Bitmap? = null,
    val currentIndex: Int = -1,
    val locations: List<Location> = emptyList(),
    val points: List<Point> = emptyList(),
    val hasMapPointsSet: Boolean = false,
    val routePoints: List<RoutePoint> = emptyList(),
    val filteredRoutePoints: List<RoutePoint> = emptyList(),
    val bubblePosition: DockSide = DockSide.values()[0],
    val replayState: LoadState = LoadState.STOPPED,
    val mapImagePath: String? = null,
    val showImageMap: Boolean = false,
    val comparisonRuns: List<ComparisonRun> = emptyList(),
    val summaryInfos: List<SummaryInfo> = emptyList(),
    val basicInfos: List<SummaryInfo> = emptyList(),
    val user: User? = null,
    val readOnlyMode: Boolean = false,
    val showProgress: Boolean = false,
    val displayError: ErrorKind? = null,
    val displayTagsChooser: Boolean = false,
    val displayEditor: NoteKind? = null,
    val bubbleMenuOffset: Offset? = null,
    val selectionListener: IndexChangeListener? = null,
    val needsToShowAlleNorBanner: Boolean = false,
    val needsToResetMap: Boolean = false,
    val isLoading: Boolean = true,
)

/** Replay of the run on the map. */
enum class LoadState { PLAYING, PAUSED, STOPPED }
