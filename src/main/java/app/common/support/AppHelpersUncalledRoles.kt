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

// App composables of AppHelpers that nothing builds (a playback list with a speed menu, a tag filter row, a
// user list section): they name types that exist nowhere (playback.*, player.*, tagfilter.*, interaction.*).
// Moved here unchanged and kept out of the build.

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
    // The 100 dp bottom padding is part of the scrolled content, so the last entry can scroll 100
    // dp above the list's bottom edge without shrinking the visible area.
    val contentPadding = PaddingValues(top = 16.dp, bottom = 100.dp)
    // Only the top corners are rounded; the bottom edge stays square.
    LazyColumn(
        modifier = modifier.background(
            BottomSheetDefaults.ContainerColor,
            RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
        ),
        state = listState,
        contentPadding = contentPadding,
    ) {
        // No key is given, so entries are tracked by position and a reordered list reuses rows by
        // index.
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
    // The state is created here, not inside the list, so the effect below can drive the list's
    // scrolling.
    val listState = rememberLazyListState()
    // The list scrolls to the highlighted index on first composition and on every change of that
    // index.
    LaunchedEffect(uiState.highlightedIndex) {
        // A new highlighted index cancels a scroll still in progress and starts a new one. The
        // index must not be negative, because animateScrollToItem rejects negative indices.
        listState.animateScrollToItem(uiState.highlightedIndex)
    }
    Column(modifier = modifier) {
        // The player view is shown only when a player exists, and it takes 40% of the available
        // height.
        if (uiState.player != null) {
            // The factory runs only once for this slot, so later uiState values reach the view
            // only through update, which attaches the current player again on each update.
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
                // The label is the raw enum constant name of the player state.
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
    // The menu flag and speedIndex are remembered above the branch below, so the chosen speed
    // survives the controls being hidden.
    val showSpeedMenu = remember { mutableStateOf(false) }
    // speedIndex indexes this list, so reordering or resizing it changes which speed index 2
    // selects by default. Every entry divides 1000 exactly; 3x would truncate the tick to 333 ms,
    // and 0 would throw ArithmeticException.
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
            // This state is remembered inside the branch, so stopping or deselecting discards it,
            // and the time restarts from startTime when the controls reappear. It has no key, so
            // while playing, a new selectedIndex does not reset it; only pausing does.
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
                    // selectedIndex never changes in this loop, so the check only asks whether the
                    // selected entry is the last one. currentTime keeps advancing past the next
                    // entry's timestamp.
                    val nextEntry = uiState.entries.getOrNull(selectedIndex + 1)
                    // When there is no entry after the selected one, playback is toggled through
                    // onPlayPause instead of advancing.
                    if (nextEntry == null) onPlayPause() else currentTime.value = currentTime.value + 1.0
                }
            }
            // mergeDescendants = false keeps each speed item a separate semantics node under the
            // "speed_menu" tag.
            DropdownMenu(
                expanded = showSpeedMenu.value,
                onDismissRequest = { showSpeedMenu.value = false },
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.background)
                    .semantics(mergeDescendants = false) { testTag = "speed_menu" },
            ) {
                // The playback effect is not keyed on speedIndex, so a new speed takes effect from
                // the next tick; a delay already running keeps its old length.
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
        // Tags show in list order, with the added "all tags" entry first, then state.tags in their
        // own order.
        tags.forEach { tag ->
            TextButton(onClick = { onTagSelected(tag) }) {
                Text(text = tag.name)
            }
        }
        // The edit button always comes after every tag.
        IconButton(onClick = onEditTags) {
            Icon(imageVector = roundedEdit(), contentDescription = null)
        }
    }, null, null, null)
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
        // The header is the first list item, so it scrolls away with the users.
        LazyColumn(state = lazyListState) {
            item {
                Text(text = headerText, modifier = modifier)
            }
            // The same modifier is applied to the header and to every row. While searching, taps
            // on rows are disabled, and a null callbacks makes taps do nothing.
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
            // This uses the same title resource as the search case; only the second line, left
            // empty here, and the icon differ.
            EmptyState(
                Modifier.fillMaxSize(),
                stringResource(2132017925),
                "",
                emptyListIcon(),
            )
        }
    }
}
