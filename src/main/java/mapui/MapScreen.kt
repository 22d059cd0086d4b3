package mapui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.database.RoutePoint
import app.details.ChartsViewModel
import app.details.SummaryViewModel
import app.feed.ClubPostsViewModel
import app.feed.ClubReactionsUiState
import app.map2.ElevatedCardContent
import app.map2.ImageViewFactoryLambda
import app.map2.LoadState
import app.map2.MapUiState
import app.map2.MenuAction
import app.map2.PlaybackTicker
import app.map2.RunDetailViewModel
import app.map2.TrackImageView
import app.map2.moveCamera
import app.map2.updateRoutePoints
import app.map2.zoomToLocations
import com.belvotra.control.R
import com.davemorrissey.labs.subscaleview.ImageSource
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.StyleSpan
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberCameraPositionState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

/** Replay speeds: seconds of the run per second shown. */
private val replaySpeeds = listOf(1.0, 2.0, 5.0, 10.0, 20.0, 50.0)

/**
 * One run: the track on its map image or on a Google map, the bar with the menus, the replay card
 * and the sheet with the run's details.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MapScreen(
    state: MapUiState,
    sheetValue: SheetValue,
    viewModel: RunDetailViewModel,
    chartsViewModel: ChartsViewModel,
    summaryViewModel: SummaryViewModel,
    reactions: ClubReactionsUiState,
    clubPostsViewModel: ClubPostsViewModel,
    onMenuAction: (MenuAction) -> Unit,
    onBack: () -> Unit,
    onPaywall: () -> Unit,
) {
    // sheetValue is only the starting position; a later value does not move a sheet that is
    // already shown.
    val scaffoldState = rememberBottomSheetScaffoldState(rememberStandardBottomSheetState(sheetValue))
    BottomSheetScaffold(
        scaffoldState = scaffoldState,
        sheetPeekHeight = 140.dp,
        topBar = { MapTopBar(state, onMenuAction, onBack) },
        sheetContent = { SummarySheet(state, viewModel, chartsViewModel, summaryViewModel, reactions, clubPostsViewModel, onMenuAction) },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // The image map needs the switch and an image path or a thumbnail; otherwise the
            // Google map shows, even with the switch on.
            if (state.showImageMap && (state.mapImagePath != null || state.thumbnail != null)) {
                TrackImageMap(state, viewModel)
            } else {
                RunGoogleMap(state, viewModel)
            }
            // The spinner is drawn over the map, which stays visible and usable.
            if (state.showProgress) CircularProgressIndicator(Modifier.align(Alignment.Center))
            // The card shows while playing or paused; only STOPPED hides it.
            if (state.replayState != LoadState.STOPPED) {
                ReplayCard(state, viewModel, Modifier.align(Alignment.TopCenter).padding(8.dp))
            }
            // The banner shares TopCenter with the replay card and comes later, so it covers the
            // card when both show.
            if (state.needsToShowAlleNorBanner) {
                ElevatedCard(Modifier.align(Alignment.TopCenter).padding(8.dp).fillMaxWidth()) {
                    TextButton(onPaywall, Modifier.padding(8.dp)) { Text(stringResource(R.string.map_premium_banner)) }
                }
            }
        }
    }
}

/**
 * The bar: back, a share menu only outside read-only mode, and a menu whose items depend on
 * read-only mode and on having an image.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MapTopBar(state: MapUiState, onMenuAction: (MenuAction) -> Unit, onBack: () -> Unit) {
    var moreOpen by remember { mutableStateOf(false) }
    var shareOpen by remember { mutableStateOf(false) }
    var imageMenuOpen by remember { mutableStateOf(false) }
    val hasImage = state.mapImagePath != null
    // Any choice closes all three menus before the action runs, so no menu stays open over what
    // the action opens.
    val select = { action: MenuAction ->
        moreOpen = false
        shareOpen = false
        imageMenuOpen = false
        onMenuAction(action)
    }
    TopAppBar(
        title = { Text(state.run?.name ?: "", maxLines = 1) },
        navigationIcon = { IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") } },
        actions = {
            if (!state.readOnlyMode) {
                IconButton({ shareOpen = true }) { Icon(Icons.Filled.Share, "Share") }
                DropdownMenu(shareOpen, { shareOpen = false }) {
                    MenuAction.ShareControlClub.MenuItemView(select)
                    HorizontalDivider()
                    // Image and video sharing and DOMA need a map image; without one they are
                    // disabled, not hidden.
                    MenuAction.ShareImage.MenuItemView(select, enabled = hasImage)
                    MenuAction.ShareVideo.MenuItemView(select, enabled = hasImage)
                    MenuAction.ShareGPX.MenuItemView(select)
                    MenuAction.ShareControl.MenuItemView(select)
                    HorizontalDivider()
                    MenuAction.ShareDallavia.MenuItemView(select)
                    MenuAction.ShareDoma.MenuItemView(select, enabled = hasImage)
                }
            }
            IconButton({ moreOpen = true }) { Icon(Icons.Filled.MoreVert, "Menu") }
            DropdownMenu(moreOpen, { moreOpen = false }) {
                if (state.readOnlyMode) {
                    MenuAction.Replay.MenuItemView(select)
                    MenuAction.AddCompareRoute.MenuItemView(select)
                } else {
                    // This item only toggles the image submenu in place; it does not go through
                    // select, so the menu stays open.
                    androidx.compose.material3.DropdownMenuItem(
                        text = { Text(stringResource(if (hasImage) R.string.menu_change_image else R.string.menu_add_image)) },
                        onClick = { imageMenuOpen = !imageMenuOpen },
                    )
                    if (imageMenuOpen) {
                        MenuAction.AddImageCamera.MenuItemView(select)
                        MenuAction.AddImageFile.MenuItemView(select)
                        MenuAction.AddImagePdf.MenuItemView(select)
                    }
                    HorizontalDivider()
                    MenuAction.EditName.MenuItemView(select)
                    MenuAction.EditDistance.MenuItemView(select)
                    // Editing points and calibrating are hidden without an image, because both
                    // work on the map image.
                    if (hasImage) MenuAction.EditPoints.MenuItemView(select)
                    MenuAction.EditTags.MenuItemView(select)
                    if (hasImage) MenuAction.Calibrate.MenuItemView(select)
                    HorizontalDivider()
                    MenuAction.Replay.MenuItemView(select)
                    MenuAction.Split.MenuItemView(select)
                    MenuAction.AddCompareRoute.MenuItemView(select)
                }
                HorizontalDivider()
                // Satellite is on exactly when the image map is off: the two switches always disagree.
                MenuAction.SatelliteSwitch.MenuItemView(select, checked = !state.showImageMap)
                // A thumbnail also enables the switch, matching the condition MapScreen uses to
                // show the image map.
                MenuAction.ImageMapSwitch.MenuItemView(select, checked = state.showImageMap, enabled = hasImage || state.thumbnail != null)
            }
        },
    )
}

/** The track drawn on the run's map image; a reset (new data) reloads image, points and track. */
@Composable
private fun TrackImageMap(state: MapUiState, viewModel: RunDetailViewModel) {
    // The reload runs only while needsToResetMap is set. Clearing the flag right away makes it run
    // once per reset, while the selected point is set on every update.
    AndroidView(
        factory = { context: Context -> ImageViewFactoryLambda(state, 0).invoke(context) as TrackImageView },
        modifier = Modifier.fillMaxSize(),
        update = { view ->
            if (state.needsToResetMap) {
                // A null image path keeps the current image, but points and track are still
                // replaced.
                state.mapImagePath?.let { view.setImage(ImageSource.uri(it)) }
                view.setControlPoints(state.points)
                view.setTrack(state.locations)
                view.setShowingPlaceholder(false)
                viewModel.uiState.update { it.copy(needsToResetMap = false) }
            }
            view.selectTrackPoint(state.currentIndex, 200)
        },
    )
}

/** The track on a Google map, coloured by pace, with its control points and the selected point. */
@Composable
private fun RunGoogleMap(state: MapUiState, viewModel: RunDetailViewModel) {
    val cameraPositionState: CameraPositionState = rememberCameraPositionState()
    val previousZoom = remember { mutableFloatStateOf(0f) }
    val displayedRoutePoints = remember { mutableStateOf<List<RoutePoint>>(emptyList()) }
    val displayedPoly = remember { mutableStateOf<List<LatLng>>(emptyList()) }
    val coloredSegments = remember { mutableStateOf<List<StyleSpan>>(emptyList()) }
    val displayedPoints = remember { mutableStateOf<List<Pair<RoutePoint, MarkerState>>>(emptyList()) }
    val selectedMarker = remember { MarkerState() }
    var mapLoaded by remember { mutableStateOf(false) }
    // New points rebuild the drawn lists; after that they are rebuilt when the zoom crosses 17.
    LaunchedEffect(state.routePoints) { previousZoom.floatValue = 0f }
    // Keyed on zoom as well, this runs on every zoom change; updateRoutePoints compares against
    // previousZoom to decide.
    LaunchedEffect(state.routePoints, cameraPositionState.position.zoom) {
        updateRoutePoints(cameraPositionState, state.routePoints, state.filteredRoutePoints, previousZoom,
            displayedRoutePoints, displayedPoly, coloredSegments, displayedPoints)
    }
    // Keyed on mapLoaded, so the fit runs again once the map has loaded; newLatLngBounds with
    // padding needs the map laid out, and it fails before that.
    LaunchedEffect(mapLoaded, state.locations) {
        val bounds = viewModel.zoomToLocations(state.locations)
        if (mapLoaded && bounds != null) cameraPositionState.move(CameraUpdateFactory.newLatLngBounds(bounds, 0))
    }
    LaunchedEffect(state.currentIndex) {
        // An index past the end of the points, for example after they change, moves nothing.
        if (state.currentIndex < state.routePoints.size) moveCamera(state.currentIndex, cameraPositionState, selectedMarker, state.routePoints)
    }
    GoogleMap(
        modifier = Modifier.fillMaxSize(),
        cameraPositionState = cameraPositionState,
        properties = MapProperties(mapType = MapType.SATELLITE),
        onMapLoaded = { mapLoaded = true },
    ) {
        // A polyline needs at least two points.
        if (displayedPoly.value.size > 1) {
            Polyline(points = displayedPoly.value, spans = coloredSegments.value, width = 12f)
        }
        for ((point, markerState) in displayedPoints.value) {
            // The title is the point type's name, or none when the point has no type.
            Marker(state = markerState, title = point.pointType?.name)
        }
        // A negative index shows no selected marker.
        if (state.currentIndex >= 0) Marker(state = selectedMarker)
    }
}

/** Replay: the run played back on the map at the chosen speed, with play/pause and stop. */
@Composable
private fun ReplayCard(state: MapUiState, viewModel: RunDetailViewModel, modifier: Modifier) {
    // The speed starts at 1x each time the card enters the composition.
    val speedIndex = remember { mutableIntStateOf(0) }
    // Progress starts at the current point's seconds, or 0.0 when there is no such point.
    val progress = remember { mutableDoubleStateOf(state.routePoints.getOrNull(state.currentIndex)?.seconds?.toDouble() ?: 0.0) }
    LaunchedEffect(state.replayState) {
        // A change of replayState restarts this effect and so cancels a running loop. Paused or
        // stopped states return at once.
        if (state.replayState != LoadState.PLAYING) return@LaunchedEffect
        // A negative index starts playback from the first point.
        val startIndex = state.currentIndex.coerceAtLeast(0)
        val onFinished = { viewModel.uiState.update { it.copy(replayState = LoadState.STOPPED) } }
        // The loop reads the live view-model state, not the captured one, so a stop ends it even
        // before the next recomposition.
        while (isActive && viewModel.uiState.value.replayState == LoadState.PLAYING) {
            PlaybackTicker(viewModel.uiState.value, { onFinished() }, replaySpeeds, startIndex, progress, speedIndex).invoke(this)
        }
    }
    ElevatedCard(modifier) {
        Column(Modifier.padding(horizontal = 8.dp)) {
            // The speed label cycles through the six speeds, and 50x wraps back to 1x: (5 + 1) % 6
            // = 0. A speed of 2.0 shows as "2x".
            ElevatedCardContent(
                onLabelClick = { speedIndex.intValue = (speedIndex.intValue + 1) % replaySpeeds.size },
                title = state.routePoints.getOrNull(state.currentIndex)?.formattedTime ?: "",
                onPlayPause = {
                    viewModel.uiState.update {
                        // Playing pauses, and any other state plays; while the card shows, that
                        // state is PAUSED.
                        it.copy(replayState = if (it.replayState == LoadState.PLAYING) LoadState.PAUSED else LoadState.PLAYING)
                    }
                },
                onStop = { viewModel.uiState.update { it.copy(replayState = LoadState.STOPPED) } },
                label = "${replaySpeeds[speedIndex.intValue].toInt()}x",
                playState = state.replayState,
            )
        }
    }
}
