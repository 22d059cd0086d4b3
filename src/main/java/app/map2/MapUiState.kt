package app.map2

import android.graphics.Bitmap
import app.analytics.ErrorKind
import app.details.NoteKind
import com.belvotra.control.api.User
import com.belvotra.control.database.Location
import com.belvotra.control.database.Run
import R0.c_2

/**
 * Snapshot of the run detail map screen, replaced whole through copy on every change. A
 * currentIndex of -1 means no point is selected yet; replay sets it to 0 before playing.
 */
data class MapUiState(
    val run: Run?,
    val thumbnail: Bitmap?,
    val currentIndex: Int,
    val locations: List<Location>,
    val points: List<MapPoint>,
    val hasMapPointsSet: Boolean,
    val routePoints: List<RoutePoint>,
    val filteredRoutePoints: List<RoutePoint>,
    val bubblePosition: DockSide,
    val replayState: LoadState,
    val mapImagePath: String?,
    val showImageMap: Boolean,
    val comparisonRuns: List<Run>,
    val summaryInfos: List<InfoItem>,
    val basicInfos: List<InfoItem>,
    val user: User?,
    val readOnlyMode: Boolean,
    val showProgress: Boolean,
    val displayError: ErrorKind?,
    val displayTagsChooser: Boolean,
    val displayEditor: NoteKind?,
    val bubbleMenuOffset: c_2?,
    val selectionListener: IndexChangeListener?,
    val needsToShowAlleNorBanner: Boolean,
    val needsToResetMap: Boolean,
)
