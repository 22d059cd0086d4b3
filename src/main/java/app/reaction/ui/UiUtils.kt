/*
 * Collects shared UI and runtime helpers: Compose dropdown menus and reaction lists, text-span and
 * unit-scaling helpers, index-range checks, a prefix filter for maps, pointer-gesture loops, and a
 * suspend pipeline that runs an operation through layered handlers with telemetry. Each dropdown
 * composable takes an expanded flag and a tap callback, and most of them report a dismiss as a
 * null tap; two also remember a flag that opens a second menu. executeOperation delegates to
 * executeOperationWithBlock, which builds nested handlers, runs them inside a combined coroutine
 * context, records failures on a span and calls runCleanup in its finally block.
 * ProvideEntryOwners nests ProvideSaveableState so that the view model lookup there resolves
 * against the entry.
 */
package app.reaction.ui

import activity.ActivityMenuActions
import activity.ActivityUiState
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.crypto.tink.shaded.protobuf.u0_2
import com.belvotra.control.api.ReactionData
import com.belvotra.control.api.User
import common.displayReaction
import common.emptyReactionsIcon
import interaction.ReactionListActions
import java.lang.ref.WeakReference
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import placeholder.EmptyState
import reactionlist.ReactionListState
import reactions.ReactionsUiState

/**
 * Top-level mutable properties that start as null and are shared by every caller in the process.
 */
var firstCache: ImageVector? = null
var secondCache: ImageVector? = null
var thirdCache: ImageVector? = null

@Composable
@ReadOnlyComposable
fun stringResource(@StringRes id: Int): String {
    // The configuration is read but not used, so a composable that calls this recomposes and
    // reloads the string when the configuration changes, for example on a locale switch.
    LocalConfiguration.current
    val resources = LocalContext.current.resources
    return resources.getString(id)
}

/**
 * Subclasses supply every member except decode, which checks the buffer layout and then calls
 * decodeBuffer.
 */
abstract class UiUtils {

    abstract fun findConstructor(type: Class<*>): Constructor<*>?

    abstract fun getMinimumWidth(): Int

    abstract fun getMinimumHeight(): Int

    abstract fun getPaddingSum(): Int

    abstract fun getGravityFlags(): Int

    abstract fun getViewOffset(view: View): Int

    abstract fun getLayoutOffset(layout: CoordinatorLayout): Int

    abstract fun getFieldNames(type: Class<*>): Array<String>?

    abstract fun getState(): Int

    abstract fun isFiniteFloat(value: Float): Boolean

    abstract fun isAnnotatedClass(type: Class<*>): Boolean

    abstract fun isLaidOut(view: View): Boolean

    abstract fun isWithinBounds(x: Float, y: Float): Boolean

    abstract fun shouldScroll(view: View, offset: Float): Boolean

    abstract fun setMargins(params: ViewGroup.MarginLayoutParams, start: Int, end: Int)

    abstract fun getMarginSum(params: ViewGroup.MarginLayoutParams): Int

    abstract fun toPixels(value: Int): Float

    abstract fun getAccessorMethod(type: Class<*>, field: Field): Method?

    abstract fun decodeBuffer(input: h3.a, buffer: ByteBuffer): E2.I_2

    // The buffer must start at position 0 and be backed by an array without offset.
    open fun decode(input: h3.a): E2.I_2 {
        val buffer = input.X
        H2.a.e(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        // decodeBuffer receives the input together with the buffer taken from it, so both refer to
        // the same data.
        return decodeBuffer(input, buffer)
    }
}

// Resets the text size and removes all size spans from the text.
fun clearSpanSizes(builder: G2.a) {
    // Float -3.4028235E38 and Int.MIN_VALUE are unset markers; scaleByUnit returns the float
    // marker unchanged.
    builder.k = -3.4028235E38f
    builder.j = Int.MIN_VALUE
    var text: CharSequence? = builder.a
    // Text that is not Spanned, such as a plain String, has no spans, so nothing else happens.
    if (text is Spanned) {
        // A read-only Spanned is copied into a SpannableString and stored back so that removing
        // spans changes the builder's own text.
        if (text !is Spannable) {
            text = SpannableString.valueOf(text)
            builder.a = text
        }
        val spannable = text as Spannable
        // getSpans with Any returns every span as an array copy, so removing spans during the loop
        // does not disturb the iteration.
        for (span in spannable.getSpans(0, spannable.length, Any::class.java)) {
            if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                spannable.removeSpan(span)
            }
        }
    }
}

// -3.4028235E38f marks an unset value and is passed through unchanged.
fun scaleByUnit(value: Float, unitType: Int, alternateScale: Int, defaultScale: Int): Float {
    // The check uses exact equality, so only the marker itself passes through, and it is never
    // multiplied.
    if (value == -3.4028235E38f) {
        return value
    }
    // Worked example: value 2 with unitType 0 and defaultScale 10 gives 20; unitType 1 uses
    // alternateScale; unitType 2 returns 2 as is; any other type, such as 3, returns the unset
    // marker.
    when (unitType) {
        0 -> {
            return value * defaultScale.toFloat()
        }
        1 -> {
            return value * alternateScale.toFloat()
        }
        2 -> {
            return value
        }
        else -> {
            return -3.4028235E38f
        }
    }
}

// Packs the value into the upper 32 bits, leaving the lower half zero.
fun toLongBits(value: Int): Long {
    // Example: 5 becomes 5 shl 32 = 21474836480, and the value can be recovered by shifting right
    // 32 bits.
    return (value.toLong() and 0xFFFFFFFFL) shl 0x20
}

/**
 * Plain value comparison of two Ints.
 */
fun intsEqual(first: Int, second: Int): Boolean {
    return first == second
}

/**
 * Bounds are checked before order. startIndex -1 with endIndex 0 throws IndexOutOfBoundsException,
 * and 3 to 2 with size 5 throws IllegalArgumentException. endIndex equal to size is allowed, so
 * the end is exclusive.
 */
fun checkStartEnd(startIndex: Int, endIndex: Int, size: Int) {
    if (startIndex < 0 || endIndex > size) {
        throw IndexOutOfBoundsException("startIndex: " + startIndex + ", endIndex: " + endIndex + ", size: " + size)
    }
    if (startIndex > endIndex) {
        throw IllegalArgumentException("startIndex: " + startIndex + " > endIndex: " + endIndex)
    }
}

/**
 * Same rules as checkStartEnd; only the names in the messages differ.
 */
fun checkFromTo(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size)
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex)
    }
}

// Keeps the entries whose key starts with the prefix and strips the prefix from their keys.
fun filterByPrefix(prefix: String, map: Map<*, *>): LinkedHashMap<String, Any?> {
    // Each key is cast to String, so a null or non-String key throws during the first pass.
    val matching = LinkedHashMap<String, Any?>()
    for (entry in map.entries) {
        if ((entry.key as String).startsWith(prefix)) {
            val value = entry.value
            matching.put(entry.key as String, value)
        }
    }
    // Two passes with LinkedHashMap keep the source iteration order. Example: prefix "a." on
    // {"a.x"=1, "b.y"=2, "a."=3} gives {"x"=1, ""=3}. Distinct keys with the same prefix keep
    // distinct suffixes, so no stripped key collides. An empty prefix keeps every entry.
    val stripped = LinkedHashMap<String, Any?>(matching.size)
    for (entry in matching.entries) {
        val key = entry.key.substring(prefix.length)
        val value = entry.value
        stripped.put(key, value)
    }
    return stripped
}

fun createId(id: String): t5.a {
    val kind = D5.f_2.T
    return t5.a(id, kind)
}

suspend fun executeOperation(operation: P5.B_2, handler: T5.e_2, input: Any?): Any? {
    // Passes a new P5.F_2(2, null) as the block, so callers that have no block of their own go
    // through the same pipeline.
    return executeOperationWithBlock(operation, handler, input, P5.F_2(2, null))
}

/**
 * Writes the details' a and b values, the request id response header and the response itself into
 * the error's metadata attributes; a null errorDetails passes null for the first two.
 */
fun applyErrorMetadata(error: v4.b_2, response: R5.a, errorDetails: x5.d_2?) {
    val metadata = error.U
    B.e_2.F(metadata.a, s5.f_2.d, errorDetails?.a)
    val messageKey = s5.f_2.e
    val message = errorDetails?.b
    val attributes = metadata.a
    B.e_2.F(attributes, messageKey, message)
    B.e_2.F(attributes, s5.f_2.h, response.b.get("x-amz-request-id"))
    attributes.b(s5.f_2.g, response)
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ActivityMenu(uiState: ActivityUiState, expanded: Boolean, actions: ActivityMenuActions, offset: Offset) {
    val density = LocalDensity.current.density
    // Converts the pixel offset to dp by dividing by density: x = 300 px at density 2.0 gives
    // 150.dp.
    val menuOffset = DpOffset((offset.x / density).dp, (offset.y / density).dp)
    // testTagsAsResourceId exposes the test tags of the menu items as resource ids to UI
    // automation.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { actions.onDismiss(uiState) },
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background, RectangleShape)
            .semantics { testTagsAsResourceId = true },
        offset = menuOffset,
    ) {
        ActivityMenuItems(uiState, actions)
    }
}

@Composable
fun ReactionsList(modifier: Modifier, uiState: ReactionsUiState, baseUrl: String?, actions: ReactionListActions) {
    // The same modifier is passed both to the LazyColumn and on to reactionItems.
    LazyColumn(modifier) {
        reactionItems(uiState, modifier, actions, baseUrl)
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RunMenu(uiState: ActivityUiState, expanded: Boolean, itemTap: (Any?) -> Unit, runTap: (Any?) -> Unit) {
    // The flag is shared by both menus; the second menu opens whenever it is true.
    val showRuns = remember { mutableStateOf(false) }
    Box {
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { itemTap(null) },
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background, RectangleShape)
                .semantics { testTagsAsResourceId = true },
        ) {
            RunMenuItems(uiState, itemTap, showRuns)
        }
        // Dismissing the run list clears the flag and also reports a null tap, closing the whole
        // menu chain.
        DropdownMenu(
            expanded = showRuns.value,
            onDismissRequest = {
                showRuns.value = false
                itemTap(null)
            },
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background, RectangleShape)
                .semantics { testTagsAsResourceId = true },
        ) {
            RunListItems(uiState, runTap, showRuns)
        }
    }
}

@Composable
fun ReactionListScreen(
    modifier: Modifier,
    state: ReactionListState,
    onReactionTap: (Any?) -> Unit,
    onUserTap: (Any?) -> Unit,
) {
    // The remembered flag lives as long as this screen stays in the composition and is passed to
    // reactionListItems.
    val expanded = remember { mutableStateOf(false) }
    LazyColumn(modifier.fillMaxSize()) {
        reactionListItems(state, onReactionTap, expanded, onUserTap)
    }
}

// Provides the entry as view model store, lifecycle and saved state owner to the content.
@Composable
fun ProvideEntryOwners(entry: I3.j_2, saveableStateHolder: SaveableStateHolder, content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalViewModelStoreOwner provides entry,
        LocalLifecycleOwner provides entry,
        LocalSavedStateRegistryOwner provides entry,
    ) {
        // Nested inside the providers so the viewModel lookup in ProvideSaveableState uses the
        // entry as its store owner.
        ProvideSaveableState(saveableStateHolder, content)
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ActivityItemMenu(uiState: ActivityUiState, expanded: Boolean, itemTap: (Any?) -> Unit) {
    val showMore = remember { mutableStateOf(false) }
    // Computed once per composition from uiState and passed to the item content.
    val hasSelection = uiState.selection != null
    Box {
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { itemTap(null) },
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background, RectangleShape)
                .semantics { testTagsAsResourceId = true },
        ) {
            ActivityItemMenuItems(uiState, itemTap, showMore, hasSelection)
        }
        // Unlike the first menu, dismissing this one only clears showMore and does not report a
        // tap.
        DropdownMenu(
            expanded = showMore.value,
            onDismissRequest = { showMore.value = false },
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background, RectangleShape)
                .semantics { testTagsAsResourceId = true },
        ) {
            MoreMenuItems(showMore, itemTap)
        }
    }
}

@Composable
fun RunStatsBadge(distance: String, pace: String, color: Color) {
    // Card content is laid out as a column, so the pace appears under the distance.
    Card(shape = CircleShape, colors = CardDefaults.cardColors()) {
        Text(distance, color = color)
        Text(pace, color = color)
    }
}

@Composable
fun ReactionRow(modifier: Modifier, reactionData: ReactionData, baseUrl: String?) {
    Row(
        modifier = modifier.padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Receives a 40 dp circular clipped modifier, a User built from the reaction's id and blur
        // hash, the base URL and false.
        u0_2.k(
            Modifier.clip(CircleShape).size(40.dp),
            User(userId = reactionData.userId, profileImageBlurHash = reactionData.profileImageBlurHash),
            baseUrl,
            false,
        )
        Column(modifier = Modifier.padding(horizontal = 8.dp)) {
            val fullName = reactionData.fullName
            // Falls back to a string resource when the full name is null or empty.
            val name = if (!fullName.isNullOrEmpty()) fullName else stringResource(2132017913)
            Text(
                name,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                reactionData.formattedReactionTime(),
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        // The weighted spacer takes the remaining width, which pushes the reaction text to the
        // row's end.
        Spacer(Modifier.weight(1f, fill = true))
        val reaction = reactionData.reaction
        // A null reaction shows an empty string, so the row keeps its layout.
        Text(
            if (reaction != null) displayReaction(reaction) else "",
            style = MaterialTheme.typography.titleLarge,
        )
    }
}

// Shows the reactions, an empty state when there are none, or nothing while loading.
@Composable
fun ReactionsContent(modifier: Modifier, reactions: List<ReactionData>, isLoading: Boolean, baseUrl: String?) {
    // A non-empty list is shown even while loading; an empty list shows nothing while loading and
    // the empty state after loading. The modifier goes to each row, not to the LazyColumn.
    if (!reactions.isEmpty()) {
        LazyColumn {
            items(reactions) { reaction ->
                ReactionRow(modifier, reaction, baseUrl)
            }
        }
    } else if (!isLoading) {
        // The empty state shows a title from a string resource with an empty message.
        EmptyState(title = stringResource(2132017925), message = "", icon = emptyReactionsIcon())
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ActivitySelectionMenu(uiState: ActivityUiState, expanded: Boolean, itemTap: (Any?) -> Unit) {
    // Passed to the menu items together with uiState.
    val hasSelection = uiState.selection != null
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { itemTap(null) },
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background, RectangleShape)
            .semantics { testTagsAsResourceId = true },
    ) {
        SelectionMenuItems(itemTap, hasSelection, uiState)
    }
}

@Composable
fun ProvideSaveableState(saveableStateHolder: SaveableStateHolder, content: @Composable () -> Unit) {
    // The view model is scoped to the current LocalViewModelStoreOwner, which ProvideEntryOwners
    // sets to the entry, so each entry gets its own instance.
    val viewModel = viewModel<K3.a>()
    // The holder is stored again on each composition through a WeakReference.
    viewModel.V = WeakReference(saveableStateHolder)
    // The view model's U serves as the key, so saved state follows the entry's view model.
    saveableStateHolder.SaveableStateProvider(viewModel.U, content)
}

// Waits until no pointer of the current event is pressed any more.
suspend fun AwaitPointerEventScope.awaitPointersReleased() {
    // If nothing is pressed in the current event, this returns at once without waiting.
    if (currentEvent.changes.any { it.pressed }) {
        do {
            // The Final pass observes the event after other handlers have seen it.
            val event = awaitPointerEvent(PointerEventPass.Final)
        } while (event.changes.any { it.pressed })
    }
}

suspend fun PointerInputScope.forEachPointerGesture(block: suspend AwaitPointerEventScope.() -> Unit) {
    // The caller's context is captured here so the loop checks the outer coroutine's isActive;
    // cancellation ends the loop after the current block returns.
    val context = coroutineContext
    awaitPointerEventScope {
        while (context.isActive) {
            block()
            // Waiting for release keeps the block from restarting on a press that is still held.
            awaitPointersReleased()
        }
    }
}

suspend fun runCleanup(context: Y5.a) {
    // A missing list is skipped, and each element is cast to M5.k, so any other element throws.
    val handlers = context.a(P5.l_2.b) as List<*>?
    if (handlers != null) {
        for (handler in handlers) {
            H5.q_2.a(handler as M5.k)
        }
    }
    app.coroutine.D_2.e(app.coroutine.D_2.h(context.U))
}

suspend fun executeOperationWithBlock(
    operation: P5.B_2,
    handler: T5.e_2,
    input: Any?,
    block: P5.F_2,
): Any? {
    val execution = operation.a
    val interceptors = operation.g
    val interceptorHooks = operation.e
    val execContext = operation.b
    // This one executor holds the execution context, the interceptors and the hooks, and every
    // handler layer below shares it.
    val interceptorExecutor = app.database.P_2()
    interceptorExecutor.a_2 = execContext
    interceptorExecutor.b = interceptors
    interceptorExecutor.c = interceptorHooks
    val order = V5.e_2.After
    val initializeStep = execution.e as P5.h_2
    // Three steps are added to the initialize step list, each with the After order.
    initializeStep.c(P5.h_2(0), order)
    initializeStep.c(P5.h_2(1, interceptorExecutor), order)
    initializeStep.c(V5.c_2(P5.H_2.T), order)

    // Each call wraps the previous value, so the handler passed in is innermost and
    // operationHandler is outermost: operation, outer, deserialize, finalize, receive, mutate,
    // serialize, initialize, handler.
    val initializeHandler = app.common.support.A_2.s(handler, initializeStep)
    val serializeHandler = P5.e_2(initializeHandler, operation.d, interceptorExecutor)
    val mutateHandler = app.common.support.A_2.s(
        P5.b_2(serializeHandler, interceptorExecutor, execution.f as P5.s_2, execution.g as P5.f_2),
        execution.d as P5.h_2,
    )
    val receiveHandler = app.common.support.A_2.s(
        mutateHandler,
        O5.h_2(execution.h as Z5.p_2, execution.i as b6.g_2, interceptorExecutor),
    )
    val finalizeHandler = app.common.support.A_2.s(H5.A_2(receiveHandler, 2), execution.c as P5.h_2)
    val deserializeHandler = P5.e_2(finalizeHandler, operation.c, interceptorExecutor)
    val outerHandler = app.common.support.A_2.s(H5.A_2(deserializeHandler, 1), execution.b as P5.h_2)
    val operationHandler = P5.w_2(outerHandler, interceptorExecutor)
    val request = P5.y_2(execContext, input)

    // checkNotNull throws IllegalStateException if the context lacks the service or method name.
    val service = checkNotNull(execContext.a(A5.p_2.b) as String?)
    val method = checkNotNull(execContext.a(A5.p_2.a) as String?)

    val telemetry = operation.f
    (telemetry.T as h6.g_2).c()
    (telemetry.T as h6.g_2).b()
    val attributes = B.e_2.x()
    attributes.b(D5.a("rpc.service"), service)
    attributes.b(D5.a("rpc.method"), method)
    B.e_2.w(D5.c_2(telemetry.V as D5.b_2), attributes)
    // Example: service "Foo" and method "GetBar" give the span name "Foo.GetBar".
    val spanName = service + "." + method
    val span = m6.g_2.b
    val telemetryContext = h6.i_2(telemetry.T as h6.g_2)
    // Adds the rpc name and the invocation id to the context; the id read from execContext must be
    // a String, or the cast fails.
    val operationContext = telemetryContext + j6.m_2(
        mapOf(
            "rpc" to spanName,
            "sdkInvocationId" to B.e_2.q(execContext, P5.l_2.c) as String,
        ),
    )
    // Registered before the pipeline runs, so every layer can read these values from the context
    // and the added interceptor takes part in the call.
    execContext.b(P5.l_2.e, telemetry.W as P5.x_2)
    execContext.b(P5.l_2.f, attributes)
    interceptors.add(N5.n_2(telemetry.W as P5.x_2, service, method))

    try {
        val result = try {
            val callerTelemetry = coroutineContext[h6.i_2.U]
            // A non-null b() on the caller's telemetry element selects i6.a.a; otherwise the
            // caller's existing logging element is reused, or an empty context if there is none.
            val logContext: i6.d_2? = if (callerTelemetry?.T?.b() != null) i6.a.a else null
            val loggingContext: CoroutineContext = if (logContext != null) {
                i6.g_2(logContext)
            } else {
                coroutineContext[i6.g_2.U] ?: EmptyCoroutineContext
            }
            val fullContext = operationContext + m6.j_2(span) + loggingContext
            // The combined context carries the telemetry, the span and the logging element while
            // P5.D_2 drives the request through operationHandler.
            withContext(fullContext, P5.D_2(span, null, operationHandler, request, block))
        } catch (e: Exception) {
            // Cancellation marks the span as cancelled; any other exception sets an error status
            // and is recorded. Both are rethrown.
            if (e is CancellationException) {
                app.common.support.A_2.G(span, "cancelled", true)
            } else {
                span.d(m6.e_2.ERROR)
                app.common.support.A_2.F(span, e)
            }
            throw e
        }
        return result
    } finally {
        // Runs on success, failure and cancellation alike; operation.b is the same context the
        // pipeline used.
        runCleanup(operation.b)
    }
}
