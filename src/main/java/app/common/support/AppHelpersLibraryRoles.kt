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

// Library roles that R8 merged into AppHelpers (PermissionX request builder, smithy HTTP bodies and serde,
// Guava Ints, material3's bottom-sheet scaffold, Coil's image loader, CameraX orientation): moved here
// unchanged; no app code calls them, and they name library internals under invented names. Kept out of the build.

/**
 * Builds a permission request for the given permissions, handled through the host activity
 */
fun Fragment.requestPermissions(permission: String, vararg permissions: String): PermissionRequestBuilder {
    // requireActivity throws IllegalStateException when the fragment is not attached.
    val activity = requireActivity()
    val handlerProvider = PermissionHandlerProvider(26, activity.supportFragmentManager)
    // Example: requestPermissions(CAMERA, A, B) stores [CAMERA, A, B].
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
    // Only these four body kinds are handled. Any other kind throws NoWhenBranchMatchedException.
    return when (responseBody) {
        is EmptyBody -> null
        is ByteArrayBody -> responseBody.bytes
        is ChannelBody -> responseBody.channel.readAll().readByteArray()
        is SourceBody -> {
            // The source is obtained on the caller's thread, and only the read itself moves to IO.
            val source = responseBody.readFrom()
            // The blocking full read runs on the IO dispatcher, so it does not hold the caller's
            // thread.
            withContext(Dispatchers.IO) { source.readAllBytes() }
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Serializes a name-value pair as a struct with "Name" and an optional "Value" field
 */
fun writeNameValuePair(serializer: Serializer, input: NameValueEntry) {
    // The XML names set the element names written for the pair.
    val nameDescriptor = FieldDescriptor(SerialKind.Text, setOf(XmlSerialName("Name")), 0)
    val valueDescriptor = FieldDescriptor(SerialKind.Text, setOf(XmlSerialName("Value")), 0)
    val descriptorBuilder = ObjectDescriptorBuilder()
    descriptorBuilder.field(nameDescriptor)
    descriptorBuilder.field(valueDescriptor)
    // Both fields are added to the builder before beginStruct, because the struct's descriptor is
    // built from it.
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
 * Convert collection to int array
 */
fun Collection<Number?>.toIntArray(): IntArray {
    // copyOfRange takes start inclusive and end exclusive, matching the view's slice.
    if (this is IntArrayListView) {
        // Only the view's start..end slice of the backing array is copied, so the result does not
        // share storage with the view.
        return Arrays.copyOfRange(array, start, end)
    }
    // Example: [1, 2.9, -2.9] gives [1, 2, -2].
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
    // Density is read once here and captured for the anchor calculation.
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
        // Dropping the minimums lets children be smaller than the layout, while the layout itself
        // always takes the full maximum size.
        val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        val sheetPlaceables = subcompose("sheet", bottomSheet).map { it.measure(looseConstraints) }
        val topBarPlaceables = if (topBar != null) {
            subcompose("topBar", topBar).map { it.measure(looseConstraints) }
        } else {
            emptyList()
        }
        // With no top bar the height is 0, so the body gets no top padding.
        val topBarHeight = topBarPlaceables.maxOfOrNull { it.height } ?: 0
        val bodyPlaceables = subcompose("body") {
            Surface(modifier = modifier, color = containerColor, contentColor = contentColor) {
                // The body is placed at (0, 0) under the top bar. This top padding equal to the
                // bar height keeps its content from being hidden.
                body(PaddingValues(top = with(density) { topBarHeight.toDp() }))
            }
        }.map { it.measure(looseConstraints) }
        val snackbarPlaceables = subcompose("snackbar", snackbarHost).map { it.measure(looseConstraints) }
        // Example: a 1080 px layout and a 640 px sheet place the sheet at x = 220. At a sheet
        // offset of 1500, a 120 px snackbar sits at y = 1380.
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
    // The drag and the nested scroll connection use the same orientation, so both act along the
    // vertical axis.
    val orientation = Orientation.Vertical
    DisposableEffect(sheetState) {
        // When the sheet state is first used, it settles onto an anchor with zero velocity. The
        // job is cancelled if the composable leaves or the state changes.
        val settleJob = scope.launch { sheetState.draggableState.settle(0f) }
        onDispose { settleJob.cancel() }
    }
    val draggableState = sheetState.draggableState
    // Keyed on sheetState, so a new state gets a new connection rather than one bound to the old
    // state.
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
    // Order matters: widthIn caps the constraints first, so fillMaxWidth fills at most
    // sheetMaxWidth. onSizeChanged recomputes the anchors whenever the sheet's measured size
    // changes.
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
    // requireNotNull throws IllegalArgumentException with this message when no trait matches.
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
    // A non-empty input gets a view spanning the whole array, 0 until values.size.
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
    // Lines end in CRLF. Example: status 200 and header Accept with values a and b give "HTTP
    // 200", "Accept: a;b", then the empty line.
    buffer.writeUtf8("HTTP ${response.status}\r\n")
    // Multiple values for one header are joined into a single line with ";".
    response.headers.forEach { name, values -> buffer.writeUtf8("$name: ${values.joinToString(";")}\r\n") }
    // An empty line separates the headers from the body, as in HTTP/1.1 message framing.
    buffer.writeUtf8("\r\n", 0, 2)
    // Without dumpBody, the response is returned as it came and the dump ends at the empty line.
    if (dumpBody) {
        val body = response.body
        // A byte array body is written as it is, and the response keeps it, since it can be read
        // again.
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

/**
 * Writes a field whose value is serialized by [serializeFn]
 */
fun StructSerializer.serializeField(
    descriptor: FieldDescriptor,
    value: Any?,
    serializeFn: (Serializer, Any?) -> Unit,
) {
    // The value and serializeFn are passed together as the field's value.
    field(descriptor, SerializableLambda(value, serializeFn))
}

/**
 * Rotations are in degrees. For inputs in 0..359, the result is also in 0..359.
 */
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
