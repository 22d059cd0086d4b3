package app.common.support

import android.content.Context
import android.view.Surface as ViewSurface
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import buffers.DataBuffer
import buffers.readAll
import buffers.write
import buffers.writeUtf8
import builders.CollectionBuilder
import com.google.common.base.Preconditions
import com.google.common.base.Strings
import com.google.crypto.tink.shaded.protobuf.u0_2
import com.belvotra.control.api.User
import emptystate.EmptyState
import http.ChannelBody
import http.EmptyBody
import http.HttpBody
import http.SourceBody
import httpcontent.ByteArrayBody
import interaction.UserItemCallbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listicons.emptyListIcon
import logging.CameraLogger
import material.FilterBar
import model.NameValueEntry
import org.koin.androidx.compose.get
import permissions.PermissionHandlerProvider
import playback.PlaybackActions
import playback.PlaybackUiState
import player.PlayerState
import player.PlayerUiState
import primitives.IntArrayListView
import response.HttpResponse
import searchicons.emptySearchIcon
import serde.FieldDescriptor
import serde.ObjectDescriptor
import serde.SerialKind
import serde.SerializableLambda
import serde.Serializer
import serde.StructSerializer
import serde.naming.SerialName
import serde.xml.XmlSerialName
import shared.ObjectDescriptorBuilder
import shared.PermissionRequestBuilder
import sheet.SheetDefaults
import sheet.SheetNestedScrollConnection
import sheet.SheetScaffoldState
import sheet.SheetState
import sheet.SheetValue
import tagfilter.TagFilterState
import tagging.Tag
import theme.AppTheme
import timeformat.TimeFormatter
import users.UserListType
import java.util.Arrays
import java.util.Collections
import kotlin.math.roundToInt

/**
 * Lazily built cache for [filledClose]
 */
var closeIcon: ImageVector? = null
var spareIconCache: ImageVector? = null
var reserveIconCache: ImageVector? = null

/**
 * Lazily built cache for [roundedEdit]
 */
var editIcon: ImageVector? = null

/**
 * Close ("X") icon, built once and cached
 */
fun filledClose(): ImageVector {
    if (closeIcon != null) return closeIcon!!
    // The icon is built on the first call only. Later calls return the cached instance.
    closeIcon = ImageVector.Builder(
        name = "Filled.Close",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = false
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(19f, 6.41f)
            lineTo(17.59f, 5f)
            lineTo(12f, 10.59f)
            lineTo(6.41f, 5f)
            lineTo(5f, 6.41f)
            lineTo(10.59f, 12f)
            lineTo(5f, 17.59f)
            lineTo(6.41f, 19f)
            lineTo(12f, 13.41f)
            lineTo(17.59f, 19f)
            lineTo(19f, 17.59f)
            lineTo(13.41f, 12f)
            close()
        }
    }.build()
    return closeIcon!!
}

/**
 * Rounded edit (pencil) icon, built once and cached
 */
fun roundedEdit(): ImageVector {
    if (editIcon != null) return editIcon!!
    // The icon is built on the first call only. Later calls return the cached instance.
    editIcon = ImageVector.Builder(
        name = "Rounded.Edit",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = false
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(3.0f, 17.46f)
            verticalLineToRelative(3.04f)
            curveToRelative(0.0f, 0.28f, 0.22f, 0.5f, 0.5f, 0.5f)
            horizontalLineToRelative(3.04f)
            curveToRelative(0.13f, 0.0f, 0.26f, -0.05f, 0.35f, -0.15f)
            lineTo(17.81f, 9.94f)
            lineToRelative(-3.75f, -3.75f)
            lineTo(3.15f, 17.1f)
            curveToRelative(-0.1f, 0.1f, -0.15f, 0.22f, -0.15f, 0.36f)
            close()
            moveTo(20.71f, 7.04f)
            curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
            lineToRelative(-2.34f, -2.34f)
            curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
            lineToRelative(-1.83f, 1.83f)
            lineToRelative(3.75f, 3.75f)
            lineToRelative(1.83f, -1.83f)
            close()
        }
    }.build()
    return editIcon!!
}

/**
 * Builds a permission request for the given permissions, handled through the host activity
 */
fun Fragment.requestPermissions(permission: String, vararg permissions: String): PermissionRequestBuilder {
    val activity = requireActivity()
    val handlerProvider = PermissionHandlerProvider(26, activity.supportFragmentManager)
    val builder = PermissionRequestBuilder(activity)
    // The first permission goes in front of the others
    builder.permissions = Array(permissions.size + 1) { index ->
        if (index == 0) permission else permissions[index - 1]
    }
    builder.handlerProvider = handlerProvider
    return builder
}

/**
 * Reads the whole body into memory; null for an empty body
 */
suspend fun readResponseBody(responseBody: HttpBody): ByteArray? {
    return when (responseBody) {
        is EmptyBody -> null
        is ByteArrayBody -> responseBody.bytes
        is ChannelBody -> responseBody.channel.readAll().readByteArray()
        is SourceBody -> {
            val source = responseBody.readFrom()
            // The blocking full read runs on the IO dispatcher, so it does not hold the caller's
            // thread.
            withContext(Dispatchers.IO) { source.readAllBytes() }
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Helper function to convert long to int clamped to Integer.MAX_VALUE/MIN_VALUE
 */
fun Long.toIntClamped(): Int {
    // Out-of-range values saturate instead of wrapping. For example, 3_000_000_000L gives
    // Int.MAX_VALUE, while a plain toInt() would give a negative number.
    if (this > Int.MAX_VALUE.toLong()) return Int.MAX_VALUE
    if (this < Int.MIN_VALUE.toLong()) return Int.MIN_VALUE
    return toInt()
}

/**
 * Serializes a name-value pair as a struct with "Name" and an optional "Value" field
 */
fun writeNameValuePair(serializer: Serializer, input: NameValueEntry) {
    val nameDescriptor = FieldDescriptor(SerialKind.Text, setOf(XmlSerialName("Name")), 0)
    val valueDescriptor = FieldDescriptor(SerialKind.Text, setOf(XmlSerialName("Value")), 0)
    val descriptorBuilder = ObjectDescriptorBuilder()
    descriptorBuilder.field(nameDescriptor)
    descriptorBuilder.field(valueDescriptor)
    val struct = serializer.beginStruct(ObjectDescriptor(descriptorBuilder))
    struct.field(nameDescriptor, input.name)
    val value = input.value
    // A null value omits the "Value" field entirely rather than writing an empty one.
    if (value != null) {
        struct.field(valueDescriptor, value)
    }
    struct.endStruct()
}

/**
 * Convert rotation surface value to degrees
 */
fun Int.surfaceRotationToDegrees(): Int {
    return when (this) {
        // Any value other than the four Surface rotation constants throws
        // IllegalArgumentException.
        ViewSurface.ROTATION_0 -> 0
        ViewSurface.ROTATION_90 -> 90
        ViewSurface.ROTATION_180 -> 180
        ViewSurface.ROTATION_270 -> 270
        else -> throw IllegalArgumentException("Unsupported surface rotation: $this")
    }
}

/**
 * Convert collection to int array
 */
fun Collection<Number?>.toIntArray(): IntArray {
    if (this is IntArrayListView) {
        // Only the view's start..end slice of the backing array is copied, so the result does not
        // share storage with the view.
        return Arrays.copyOfRange(array, start, end)
    }
    val boxed = toTypedArray()
    val result = IntArray(boxed.size)
    for (index in boxed.indices) {
        // A null element throws NullPointerException. Fractional numbers are truncated toward zero
        // by toInt(), so 2.9 becomes 2.
        result[index] = boxed[index]!!.toInt()
    }
    return result
}

/**
 * Scaffold with a draggable bottom sheet laid over the content
 */
@Composable
fun ScaffoldSheet(
    scaffoldState: SheetScaffoldState,
    sheetContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    sheetMaxWidth: Dp,
    sheetShape: Shape = BottomSheetDefaults.ExpandedShape,
    sheetContainerColor: Color = BottomSheetDefaults.ContainerColor,
    sheetContentColor: Color = contentColorFor(sheetContainerColor),
    sheetTonalElevation: Dp = BottomSheetDefaults.Elevation,
    sheetShadowElevation: Dp = BottomSheetDefaults.Elevation,
    sheetDragHandle: (@Composable () -> Unit)?,
    sheetSwipeEnabled: Boolean = true,
    topBar: (@Composable () -> Unit)? = null,
    snackbarHost: @Composable (SnackbarHostState) -> Unit = SheetDefaults.snackbarHost,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = contentColorFor(containerColor),
    content: @Composable (PaddingValues) -> Unit,
) {
    val density = LocalDensity.current
    BottomSheetContent(
        modifier = modifier,
        topBar = topBar,
        body = content,
        bottomSheet = {
            DraggableSheet(
                sheetState = scaffoldState.sheetState,
                calculateAnchors = { sheetSize -> scaffoldState.sheetState.anchorsFor(sheetSize, density) },
                sheetMaxWidth = sheetMaxWidth,
                sheetSwipeEnabled = sheetSwipeEnabled,
                shape = sheetShape,
                containerColor = sheetContainerColor,
                contentColor = sheetContentColor,
                tonalElevation = sheetTonalElevation,
                shadowElevation = sheetShadowElevation,
                dragHandle = sheetDragHandle,
                content = sheetContent,
            )
        },
        snackbarHost = { snackbarHost(scaffoldState.snackbarHostState) },
        sheetOffset = { scaffoldState.sheetState.draggableState.requireOffset() },
        containerColor = containerColor,
        contentColor = contentColor,
    )
}

/**
 * Lays out top bar, body, sheet and snackbar; the sheet sits at [sheetOffset]
 */
@Composable
fun BottomSheetContent(
    modifier: Modifier,
    topBar: (@Composable () -> Unit)?,
    body: @Composable (PaddingValues) -> Unit,
    bottomSheet: @Composable () -> Unit,
    snackbarHost: @Composable () -> Unit,
    sheetOffset: () -> Float,
    containerColor: Color,
    contentColor: Color,
) {
    val density = LocalDensity.current
    SubcomposeLayout { constraints ->
        val layoutWidth = constraints.maxWidth
        val layoutHeight = constraints.maxHeight
        val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        val sheetPlaceables = subcompose("sheet", bottomSheet).map { it.measure(looseConstraints) }
        val topBarPlaceables = if (topBar != null) {
            subcompose("topBar", topBar).map { it.measure(looseConstraints) }
        } else {
            emptyList()
        }
        val topBarHeight = topBarPlaceables.maxOfOrNull { it.height } ?: 0
        val bodyPlaceables = subcompose("body") {
            Surface(modifier = modifier, color = containerColor, contentColor = contentColor) {
                // The body is placed at (0, 0) under the top bar. This top padding equal to the
                // bar height keeps its content from being hidden.
                body(PaddingValues(top = with(density) { topBarHeight.toDp() }))
            }
        }.map { it.measure(looseConstraints) }
        val snackbarPlaceables = subcompose("snackbar", snackbarHost).map { it.measure(looseConstraints) }
        layout(layoutWidth, layoutHeight) {
            // The offset is read inside the placement block, so a sheet drag only re-places
            // children and never re-measures them.
            val sheetOffsetY = sheetOffset().roundToInt()
            // Placement order sets the stacking: the body is at the bottom, then the top bar, the
            // sheet, and the snackbar on top.
            bodyPlaceables.forEach { it.placeRelative(0, 0) }
            topBarPlaceables.forEach { it.placeRelative(0, 0) }
            // The sheet is centred horizontally, because its width can be less than the layout
            // when sheetMaxWidth is smaller.
            sheetPlaceables.forEach { it.placeRelative((layoutWidth - it.width) / 2, sheetOffsetY) }
            // The snackbar's bottom edge sits on the sheet's top edge, so it moves with the sheet.
            snackbarPlaceables.forEach { it.placeRelative((layoutWidth - it.width) / 2, sheetOffsetY - it.height) }
        }
    }
}

/**
 * List of the playback entries on a rounded sheet-coloured background
 */
@Composable
fun UserListContent(
    modifier: Modifier,
    listState: LazyListState,
    uiState: PlaybackUiState,
    actions: PlaybackActions,
) {
    val contentPadding = PaddingValues(top = 16.dp, bottom = 100.dp)
    LazyColumn(
        modifier = modifier.background(
            BottomSheetDefaults.ContainerColor,
            RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
        ),
        state = listState,
        contentPadding = contentPadding,
    ) {
        items(uiState.entries) { entry ->
            TextButton(onClick = { actions.onEntryClick(entry) }) {
                Text(text = entry.toString())
            }
        }
    }
}

/**
 * Playback screen: the player view, when there is a player, above the entry list
 */
@Composable
fun PlaybackContent(
    modifier: Modifier = Modifier,
    uiState: PlaybackUiState,
    actions: PlaybackActions,
) {
    val listState = rememberLazyListState()
    // The list scrolls to the highlighted index on first composition and on every change of that
    // index.
    LaunchedEffect(uiState.highlightedIndex) {
        listState.animateScrollToItem(uiState.highlightedIndex)
    }
    Column(modifier = modifier) {
        // The player view is shown only when a player exists, and it takes 40% of the available
        // height.
        if (uiState.player != null) {
            AndroidView(
                factory = { context -> actions.createPlayerView(context, uiState) },
                modifier = Modifier.fillMaxWidth().fillMaxHeight(0.4f),
                update = { view -> uiState.player?.attach(view) },
            )
        }
        // The list takes all the height left over after the player view.
        UserListContent(Modifier.weight(1f), listState, uiState, actions)
    }
}

/**
 * Control bar with the time, playback buttons and the speed menu button
 */
@Composable
fun SpeedSelector(
    modifier: Modifier,
    time: String,
    state: PlayerState,
    speedText: String,
    openSpeedMenu: () -> Unit,
    onPlayPause: () -> Unit,
    onStop: () -> Unit,
) {
    AppTheme(false) {
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            Text(text = time)
            TextButton(onClick = onPlayPause) {
                Text(text = state.name)
            }
            IconButton(onClick = onStop) {
                Icon(imageVector = filledClose(), contentDescription = null)
            }
            TextButton(onClick = openSpeedMenu) {
                Text(text = speedText)
            }
        }
    }
}

/**
 * Player controls component; shown only while an entry is selected and playback is not stopped
 */
@Composable
fun PlayerControls(
    modifier: Modifier,
    uiState: PlayerUiState,
    onPlayPause: () -> Unit,
    onStop: () -> Unit,
    formatter: TimeFormatter = get(),
) {
    val showSpeedMenu = remember { mutableStateOf(false) }
    val speeds = listOf(100, 50, 20, 10, 5, 2, 1)
    // Index 2 selects 20x from the speeds list.
    val speedIndex = remember { mutableStateOf(2) }
    val selectedIndex = uiState.selectedIndex
    // An index of -1 means nothing is selected. Both that and an index past the end of the entries
    // give a start time of 0.
    val startTime = (if (selectedIndex > -1) uiState.entries.getOrNull(selectedIndex) else null)?.timestamp ?: 0L
    if (selectedIndex > -1) {
        val playerState = uiState.playerState
        if (playerState != PlayerState.STOPPED) {
            val currentTime = remember { mutableStateOf(startTime.toDouble()) }
            if (playerState == PlayerState.PAUSED) {
                // While paused, the shown time is reset to the selected entry's timestamp on every
                // recomposition.
                currentTime.value = startTime.toDouble()
            }
            // The effect is keyed on currentTime. Each tick changes the key and restarts the
            // effect, which forms the playback loop. Toggling between playing and not playing also
            // restarts it.
            LaunchedEffect(currentTime.value, playerState == PlayerState.PLAYING) {
                if (uiState.playerState == PlayerState.PLAYING) {
                    // One tick lasts 1000 / speed ms. At the default index 2 (20x) that is 50 ms,
                    // and at 100x it is 10 ms. Each tick adds 1.0 to currentTime.
                    delay(1000L / speeds[speedIndex.value])
                    val nextEntry = uiState.entries.getOrNull(selectedIndex + 1)
                    // When there is no entry after the selected one, playback is toggled through
                    // onPlayPause instead of advancing.
                    if (nextEntry == null) onPlayPause() else currentTime.value = currentTime.value + 1.0
                }
            }
            DropdownMenu(
                expanded = showSpeedMenu.value,
                onDismissRequest = { showSpeedMenu.value = false },
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.background)
                    .semantics(mergeDescendants = false) { testTag = "speed_menu" },
            ) {
                speeds.forEachIndexed { index, speed ->
                    DropdownMenuItem(
                        text = { Text(text = "${speed}x") },
                        onClick = {
                            speedIndex.value = index
                            showSpeedMenu.value = false
                        },
                    )
                }
            }
            val time = formatter.formatTime(currentTime.value, true)
            val speedText = "${speeds[speedIndex.value]}x"
            SpeedSelector(
                modifier,
                time,
                uiState.playerState,
                speedText,
                { showSpeedMenu.value = true },
                onPlayPause,
                onStop,
            )
        }
    }
}

/**
 * A row of tag filters, led by an "all tags" entry
 */
@Composable
fun TagFilterRow(
    state: TagFilterState,
    onTagSelected: (Tag) -> Unit,
    onEditTags: () -> Unit,
) {
    val tags = state.tags.toMutableList()
    val resources = LocalContext.current.resources
    // The "all tags" entry is added only to the local copy, at position 0, so it always comes
    // first and state.tags is left unchanged.
    tags.add(0, Tag("allTagsId", S0.x_2.e, resources.getString(2132017850)))
    FilterBar(0f, 0L, 0L, {
        tags.forEach { tag ->
            TextButton(onClick = { onTagSelected(tag) }) {
                Text(text = tag.name)
            }
        }
        IconButton(onClick = onEditTags) {
            Icon(imageVector = roundedEdit(), contentDescription = null)
        }
    }, null, null, null)
}

/**
 * Bottom sheet surface that can be dragged vertically between its anchors
 */
@Composable
fun DraggableSheet(
    sheetState: SheetState,
    calculateAnchors: (IntSize) -> Map<SheetValue, Float>,
    sheetMaxWidth: Dp,
    sheetSwipeEnabled: Boolean,
    shape: Shape,
    containerColor: Color,
    contentColor: Color,
    tonalElevation: Dp,
    shadowElevation: Dp,
    dragHandle: (@Composable () -> Unit)?,
    content: @Composable ColumnScope.() -> Unit,
) {
    val scope = rememberCoroutineScope()
    val orientation = Orientation.Vertical
    DisposableEffect(sheetState) {
        // When the sheet state is first used, it settles onto an anchor with zero velocity. The
        // job is cancelled if the composable leaves or the state changes.
        val settleJob = scope.launch { sheetState.draggableState.settle(0f) }
        onDispose { settleJob.cancel() }
    }
    val draggableState = sheetState.draggableState
    val nestedScrollConnection = remember(sheetState) {
        SheetNestedScrollConnection(
            draggableState,
            { velocity -> scope.launch { sheetState.draggableState.settle(velocity) } },
            orientation,
            0
        )
    }
    // A running animation lets a new drag take over at once
    val isAnimating = draggableState.animationTarget.value != null
    Surface(
        modifier = Modifier
            .widthIn(max = sheetMaxWidth)
            .fillMaxWidth()
            .nestedScroll(nestedScrollConnection)
            .draggable(
                state = draggableState.dragState,
                orientation = orientation,
                enabled = sheetSwipeEnabled,
                startDragImmediately = isAnimating,
                onDragStopped = { velocity -> draggableState.settle(velocity) },
            )
            .onSizeChanged { size -> sheetState.draggableState.updateAnchors(calculateAnchors(size)) },
        shape = shape,
        color = containerColor,
        contentColor = contentColor,
        tonalElevation = tonalElevation,
        shadowElevation = shadowElevation,
    ) {
        Column(Modifier.fillMaxWidth()) {
            if (dragHandle != null) {
                // The drag handle is optional and is centred above the content when given.
                Box(Modifier.align(Alignment.CenterHorizontally)) {
                    dragHandle()
                }
            }
            content()
        }
    }
}

/**
 * User list section; shows an empty state when there are no users
 */
@Composable
fun UserListSection(
    modifier: Modifier,
    lazyListState: LazyListState,
    users: List<User>,
    headerText: String,
    listType: UserListType,
    alwaysHidePfp: Boolean,
    searching: Boolean,
    searchQuery: String?,
    callbacks: UserItemCallbacks?,
) {
    // When the list is empty and alwaysHidePfp is true, nothing is rendered at all.
    if (users.isNotEmpty()) {
        LazyColumn(state = lazyListState) {
            item {
                Text(text = headerText, modifier = modifier)
            }
            items(users) { user ->
                UserItemRow(
                    modifier.clickable(enabled = !searching) { callbacks?.onUserClick(user) },
                    user,
                    searchQuery,
                )
            }
        }
    } else if (!alwaysHidePfp) {
        // Search results get a second message and the search icon. Other list types show an empty
        // message line.
        if (listType == UserListType.SEARCH) {
            EmptyState(
                Modifier.fillMaxSize(),
                stringResource(2132017925),
                stringResource(2132017775),
                emptySearchIcon(),
            )
        } else {
            EmptyState(
                Modifier.fillMaxSize(),
                stringResource(2132017925),
                "",
                emptyListIcon(),
            )
        }
    }
}

/**
 * User item row: avatar, name and club
 */
@Composable
fun UserItemRow(
    modifier: Modifier,
    user: User,
    imageUrl: String?,
) {
    Row(
        modifier = modifier.padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        u0_2.k(Modifier.size(40.dp), user, imageUrl)
        Column(modifier = Modifier.padding(horizontal = 8.dp)) {
            // A null or empty full name falls back to a string resource.
            val displayName = if (!user.fullName.isNullOrEmpty()) user.fullName else stringResource(2132017913)
            Text(text = displayName, style = MaterialTheme.typography.titleMedium)
            // The club line is drawn only when a club name is present.
            if (user.clubName != null) {
                Text(
                    text = user.clubName,
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

/**
 * Image loader setup with three extra components registered
 */
fun createImageLoader(context: Context): I3.J_2 {
    val loader = I3.J_2(context)
    val registry = loader.v
    registry.a(K3.g_2(registry))
    loader.v.a(K3.i_2())
    loader.v.a(K3.p_2())
    return loader
}

/**
 * Name held by the descriptor's [SerialName] trait; throws if the trait is missing
 */
fun expectSerialName(descriptor: FieldDescriptor): String {
    // The class must match exactly, so a subclass of SerialName would not be found.
    val trait = descriptor.traits.firstOrNull { it.javaClass == SerialName::class.java }
    requireNotNull(trait) { "Expected to find trait ${SerialName::class} in $descriptor but was not present." }
    return (trait as SerialName).name
}

/**
 * List view over the given ints
 */
fun intListOf(vararg values: Int): List<Int> {
    // An empty input returns the shared empty list rather than allocating a view.
    if (values.isEmpty()) {
        return Collections.emptyList()
    }
    return IntArrayListView(0, values.size, values)
}

/**
 * Marks the builder read-only; an empty builder yields the shared empty instance
 */
fun buildCollection(builder: CollectionBuilder): CollectionBuilder {
    builder.checkIsMutable()
    // The builder is marked read-only before the length check, so even an empty builder, which is
    // swapped for EMPTY, is left read-only.
    builder.isReadOnly = true
    return if (builder.length <= 0) CollectionBuilder.EMPTY else builder
}

/**
 * Converts a long to an int, failing when it does not fit
 */
fun checkedCast(value: Long): Int {
    val result = value.toInt()
    // The truncated result is widened again and compared with the input. For example, 4294967297L
    // (2^32 + 1) truncates to 1, the comparison fails, and an IllegalArgumentException is thrown.
    Preconditions.checkArgument(result.toLong() == value, "Out of range: %s", value)
    return result
}

fun newCollectionBuilder(): CollectionBuilder {
    return CollectionBuilder(10)
}

/**
 * Writes the status line, the headers and, if asked, the body into a string.
 * A streamed body is read in full, so the returned response carries it as bytes.
 */
suspend fun dumpResponse(response: HttpResponse, dumpBody: Boolean): Pair<HttpResponse, String> {
    var result = response
    val buffer = DataBuffer()
    buffer.writeUtf8("HTTP ${response.status}\r\n")
    // Multiple values for one header are joined into a single line with ";".
    response.headers.forEach { name, values -> buffer.writeUtf8("$name: ${values.joinToString(";")}\r\n") }
    // An empty line separates the headers from the body, as in HTTP/1.1 message framing.
    buffer.writeUtf8("\r\n", 0, 2)
    if (dumpBody) {
        val body = response.body
        if (body is ByteArrayBody) {
            buffer.write(body.bytes)
        } else if (body is ChannelBody || body is SourceBody) {
            // A null result from readResponseBody leaves the dump without a body and the response
            // unchanged.
            val bytes = readResponseBody(body)
            if (bytes != null) {
                buffer.write(bytes, 0, bytes.size)
                // Reading a streamed body consumes it, so the returned response carries the bytes
                // instead and can still be read by the caller.
                result = HttpResponse(response.status, response.headers, ByteArrayBody(bytes))
            }
        }
    }
    return Pair(result, buffer.inner.readUtf8())
}

fun intsEqual(first: Int, second: Int): Boolean {
    return first == second
}

fun codesEqual(first: Int, second: Int): Boolean {
    return first == second
}

/**
 * Writes a field whose value is serialized by [serializeFn]
 */
fun StructSerializer.serializeField(
    descriptor: FieldDescriptor,
    value: Any?,
    serializeFn: (Serializer, Any?) -> Unit,
) {
    field(descriptor, SerializableLambda(value, serializeFn))
}

/**
 * Reads the first four bytes as a big-endian int
 */
fun bytesToInt(bytes: ByteArray): Int {
    // Arrays shorter than four bytes are rejected before any index is read.
    if (bytes.size < 4) {
        throw IllegalArgumentException(Strings.lenientFormat("array too small: %s < %s", bytes.size, 4))
    }
    // Byte 0 is shifted without masking because shl 24 pushes its sign-extension bits out. The
    // other bytes are masked to 0..255. Example: bytes 0x12, 0x34, 0x56, 0x78 give 0x12345678, and
    // bytes after index 3 are ignored.
    return bytes[3].toInt() and 0xff or
        ((bytes[0].toInt() shl 24) or ((bytes[1].toInt() and 0xff) shl 16) or ((bytes[2].toInt() and 0xff) shl 8))
}

fun getRelativeImageRotation(
    destRotationDegrees: Int,
    sourceRotationDegrees: Int,
    isOppositeFacing: Boolean,
): Int {
    // The +360 keeps the difference non-negative for inputs in 0..359. Opposite facing: source 90,
    // dest 270 gives (90 - 270 + 360) % 360 = 180. Same facing: 90 + 270 gives 360 % 360 = 0.
    val result = if (isOppositeFacing) {
        (sourceRotationDegrees - destRotationDegrees + 360) % 360
    } else {
        (sourceRotationDegrees + destRotationDegrees) % 360
    }
    // The message is built only when debug logging is enabled for this tag.
    if (CameraLogger.isEnabled(3, "CameraOrientationUtil")) {
        CameraLogger.debug(
            "CameraOrientationUtil",
            "getRelativeImageRotation: destRotationDegrees=$destRotationDegrees, sourceRotationDegrees=" +
                "$sourceRotationDegrees, isOppositeFacing=$isOppositeFacing, result=$result"
        )
    }
    return result
}

/**
 * Whether the code point is any kind of punctuation
 */
fun isPunctuation(codePoint: Int): Boolean {
    val type = Character.getType(codePoint)
    // Only the seven Unicode punctuation categories count. Symbols such as currency or math signs
    // return false.
    return type == Character.CONNECTOR_PUNCTUATION.toInt() ||
        type == Character.DASH_PUNCTUATION.toInt() ||
        type == Character.END_PUNCTUATION.toInt() ||
        type == Character.FINAL_QUOTE_PUNCTUATION.toInt() ||
        type == Character.INITIAL_QUOTE_PUNCTUATION.toInt() ||
        type == Character.OTHER_PUNCTUATION.toInt() ||
        type == Character.START_PUNCTUATION.toInt()
}

fun <T> singletonListOf(element: T): List<T> {
    return Collections.singletonList(element)
}
