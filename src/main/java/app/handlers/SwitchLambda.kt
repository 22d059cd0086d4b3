/*
 * Implements a one-argument callback whose branch is chosen by caseIndex, and each branch casts
 * the argument and the two captured values to the types it needs. The branches drain a per-frame
 * delta, update swipe anchors, place measured children, route key and touch input, build an edit
 * menu, register listeners and handle screen callbacks that update state or start activities.
 * Several branches return a DisposeCallback that carries the same captured objects and a numeric
 * code. Any state lives only in the captured objects, such as a tracker's count or a holder's
 * flags.
 */
package app.handlers

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.focus.b_2
import androidx.lifecycle.Lifecycle
import app.analytics.ConnectivityObserver
import app.feed.ClubPostsContentLambda
import app.feed.ClubPostsUiState
import app.feed.RunPickerItem
import app.map2.MapUiState
import app.map2.RunDetailViewModel
import app.map2.TrackImageView
import chartdata.ChartData
import chartdata.ChartDataSet
import charts.ChartView
import chunking.Chunker
import com.davemorrissey.labs.subscaleview.ImageSource
import com.belvotra.control.syrovo.SyroVoActivity
import com.belvotra.control.controlclub.ClubNewPostActivity
import com.belvotra.control.controlclub.ClubReactionsActivity
import com.belvotra.control.controlclub.ClubUserPostsActivity
import com.belvotra.control.controlclub.UserListActivity
import com.belvotra.control.map.MapActivity
import syrovo.SyroVoUiState
import syrovo.RouteMapView
import composables.CachedValue
import app.render.DeferredAction
import editing.ClickAction
import editing.EditSession
import editing.FilterMode
import effects.DisposeCallback
import focusing.FocusManager
import highlights.Highlight
import app.multi.MultiHolder
import insets.Tracker
import java.lang.ref.WeakReference
import keyinput.KeyInput
import keyinput.ModifierFactory
import keyutil.KeyUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import launching.CoroutineContext
import lazylist.LazyListScope
import app.dallavia.ListItemAccessor
import matching.Cursor
import menu.MenuBuilder
import menu.MenuHost
import offsets.OffsetFn
import owners.Owner
import placement.Placeable
import placement.PlacementScope
import platform.CallbackSet
import platform.ChoreographerHolder
import platform.ClipboardHolder
import platform.ConfigListener
import platform.ContentCommit
import platform.DisposableContent
import platform.FrameCallback
import platform.HandleImpl
import platform.MemoryListener
import platform.ObserverHolder
import platform.OwnerHolder
import platform.SessionHost
import pointer.DispatchState
import pointer.PointerEvent
import pointer.TouchHandler
import ranges.SelectionUtils
import runtime.DrawHandle
import runtime.MutableState
import app.ui.screens.BadgeContent
import app.ui.screens.ScreenLambda
import sizing.SizedItem
import stateholder.Holder
import swipeable.MapDraggableAnchors
import swipeable.SettleAction
import swipeable.SwipeableValue
import textfield.EditAction
import textfield.ListHelpers
import textfield.Mode
import textfield.ModeHolder
import textfield.Provider
import textinput.MaskedInput
import textinput.SignalListener
import tracking.Registry
import units.DpValue
import units.DpVelocity
import units.PackedValue
import viewsupport.InsetsHelper
import viewsupport.ViewHelper

/**
 * Single-argument function whose behaviour is chosen by [caseIndex];
 * [primary] and [secondary] are the values it works on.
 */
class SwitchLambda(
    val primary: Any?,
    val caseIndex: Int,
    val secondary: Any?,
) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Each branch casts value, primary and secondary to the types its case expects, so a caseIndex
     * paired with the wrong arguments fails with ClassCastException. Any index not listed,
     * including every index above 28, goes to the chart branch at the end.
     */
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val frameTimeNanos = (value as Number).toLong()
                // The pending amount is read and then zeroed before the callback runs, so each
                // accumulated delta is delivered once. For example, an amount of 12f gives
                // callback(12f) and leaves 0f for the next frame.
                val pending = primary as PendingDelta
                val delta = pending.amount
                pending.amount = 0f
                (secondary as (Float) -> Any?).invoke(delta)
                return Unit
            }
            1 -> {
                val delta = (value as Number).toFloat()
                (primary as CoroutineContext).launch(block = SettleAction(secondary as SwipeableValue, delta, null))
                return Unit
            }
            2 -> {
                // Only the low 32 bits of the packed value become the index. For example,
                // 0x0000000500000003 yields 3.
                val requestedIndex = ((value as DpVelocity).packed and 0xFFFFFFFFL).toInt()
                val state = primary as SwipeableValue
                state.indexState.set(requestedIndex)
                // The secondary function rebuilds the anchors from the new index, and they are
                // applied with the state's current value passed along.
                val newAnchors = (secondary as (Int) -> Any?).invoke(requestedIndex) as MapDraggableAnchors
                val asyncState = state.state
                asyncState.updateAnchors(newAnchors, asyncState.current.value)
                return Unit
            }
            3 -> {
                value as DrawHandle
                val tracker = primary as Tracker
                val element = secondary as View
                // The tracker's count works as a reference count: only the first user installs the
                // insets listener and the attach listener, and later users only raise the count.
                if (tracker.count == 0) {
                    val tags = ViewHelper.tags
                    val listener = tracker.listener
                    InsetsHelper.install(element, listener)
                    if (element.isAttachedToWindow) {
                        // The insets request is made at once only when the view is already
                        // attached, so a detached view gets no immediate request.
                        element.requestApplyInsets()
                    }
                    element.addOnAttachStateChangeListener(listener)
                    ViewHelper.bindListener(element, listener)
                }
                tracker.count = tracker.count + 1
                // The DisposeCallback with code 8 receives the same tracker and view.
                return DisposeCallback(tracker, 8, element)
            }
            4 -> {
                val y = (value as Number).toInt()
                // Items in the chunk at y are numbered from chunk.first, and x is the running sum
                // of the earlier item lengths. For example, first 10 with lengths 3 and 5 gives
                // (10, offset(0, 3)) and (11, offset(3, 5)).
                val chunk = (primary as Chunker).chunkAt(y)
                val items = chunk.items as List<*>
                val mutableList = ArrayList<Pair<Int, DpValue>>(items.size)
                val size = items.size
                var yi = chunk.first
                var x = 0
                var index = 0
                // Pairs each line index with the offset of its items, accumulating item lengths.
                while (index < size) {
                    val length = (items[index] as SizedItem).length.toInt()
                    val offset = (secondary as OffsetFn).offset(x, length)
                    mutableList.add(Pair(yi, DpValue(offset)))
                    yi = yi + 1
                    x = x + length
                    index = index + 1
                }
                return mutableList
            }
            5 -> {
                value as DrawHandle
                val collection = primary as Registry
                val element = secondary
                (collection.entries as MutableCollection<Any?>).remove(element)
                return DisposeCallback(collection, 9, element)
            }
            6 -> {
                val androidEvent = value as MotionEvent
                val event = androidEvent.actionMasked
                val holder = secondary as TouchHandler
                val x: DispatchState
                // Only action 0 sets the dispatch state stored on the MultiHolder, based on
                // whether the handler consumed the event. Other actions reach the handler without
                // changing that state.
                if (event == 0) {
                    val result = holder.onTouchEvent(androidEvent)
                    if (result) {
                        x = DispatchState.Dispatching
                    } else {
                        x = DispatchState.NotDispatching
                    }
                    val multiHolder = primary as MultiHolder
                    multiHolder.secondary = x
                } else {
                    holder.onTouchEvent(androidEvent)
                }
                return Unit
            }
            7 -> {
                val event = (value as KeyInput).event
                var result = false
                // The key is consumed only in Selection mode with key code 4 and a modifier match
                // on 1. In that case the selection is cleared by updating the session with null
                // and true is returned; every other key returns false.
                if ((primary as ModeHolder).mode() == Mode.Selection && event.keyCode == 4 && KeyUtils.matches(ModifierFactory.keyOf(event), 1)) {
                    val editSession = secondary as EditSession
                    editSession.update(null)
                    result = true
                }
                return result
            }
            8 -> {
                val scope = value as PlacementScope
                val isVisible = (secondary as Provider).provider as () -> Any?
                val filtered = ListHelpers.filterBy(primary as List<Any?>, isVisible)
                if (filtered != null) {
                    var index = 0
                    val size = filtered.size
                    while (index < size) {
                        val entry = filtered[index] as Pair<*, *>
                        val placeable = entry.first as Placeable
                        val offset = entry.second as (() -> Any?)?
                        scope.place(placeable, if (offset != null) (offset.invoke() as PackedValue).packed else 0L)
                        index = index + 1
                    }
                }
                return Unit
            }
            9 -> {
                val event = (value as KeyInput).event
                val source = event.device
                // Returns false when the event has no device, when the device lacks source 513 or
                // is virtual, when modifier check 2 fails, or when the event source is 257.
                if (source == null || !source.supportsSource(513) || source.isVirtual || !KeyUtils.matches(ModifierFactory.keyOf(event), 2) || event.source == 257) {
                    return false
                }
                // Key codes 19 to 22 each map to one move on the focus manager, and that move's
                // result is returned. Key code 23 activates the handle if one exists and always
                // reports true.
                val keyCode = ListHelpers.matchesKey(19, event)
                val focusManager = primary as FocusManager
                if (keyCode) {
                    return (focusManager as b_2).d(5)
                }
                if (ListHelpers.matchesKey(20, event)) {
                    return (focusManager as b_2).d(6)
                }
                if (ListHelpers.matchesKey(21, event)) {
                    return (focusManager as b_2).d(3)
                }
                if (ListHelpers.matchesKey(22, event)) {
                    return (focusManager as b_2).d(4)
                }
                if (ListHelpers.matchesKey(23, event)) {
                    ((secondary as ModeHolder).handle as HandleImpl?)?.activate()
                    return true
                }
                return false
            }
            10 -> {
                val scope = value as DrawHandle
                val owner = primary as MutableState<*>
                val holder = secondary as Holder
                // Nothing is done on entry; the branch only returns a DisposeCallback with code 10
                // for the state and holder.
                return DisposeCallback(owner, 10, holder)
            }
            11 -> {
                val scope = value as PlacementScope
                // Entries with fixed packed offsets are placed first. Deferred entries follow, and
                // their offset lambda is called at placement time, with 0L used when the lambda is
                // null. Either list may be null and is then skipped.
                val placed = primary as ArrayList<Any?>?
                if (placed != null) {
                    var index = 0
                    val size = placed.size
                    while (index < size) {
                        val entry = placed[index] as Pair<*, *>
                        scope.place(entry.first as Placeable, (entry.second as PackedValue).packed)
                        index = index + 1
                    }
                }
                val deferred = secondary as ArrayList<Any?>?
                if (deferred != null) {
                    var index = 0
                    val size = deferred.size
                    while (index < size) {
                        val entry = deferred[index] as Pair<*, *>
                        val placeable = entry.first as Placeable
                        val offset = entry.second as (() -> Any?)?
                        scope.place(placeable, if (offset != null) (offset.invoke() as PackedValue).packed else 0L)
                        index = index + 1
                    }
                }
                return Unit
            }
            12 -> {
                val ctx = value as Context
                val view = RouteMapView(ctx, null)
                val stateDelegate = secondary
                // The UI state is read once. The image is set only when a path exists, routes are
                // always set, and the activity's view model receives selection events.
                val state = (stateDelegate as MutableState<*>).value as SyroVoUiState
                val imagePath = state.mapImagePath
                if (imagePath != null) {
                    val source = ImageSource.uri(imagePath)
                    view.setImage(source)
                }
                view.setRoutes(state.routes)
                view.setSelectionListener((primary as SyroVoActivity).viewModel)
                return view
            }
            13 -> {
                val cursor = value as Cursor
                val ref = primary as kotlin.jvm.internal.Ref.IntRef
                // The value -1 marks unset, so primary captures the start of the first match only,
                // while secondary is overwritten on every call with the end plus one. Matches 2..4
                // and 7..9 give 2 and 10.
                if (ref.element == -1) {
                    ref.element = cursor.current().first
                }
                (secondary as kotlin.jvm.internal.Ref.IntRef).element = cursor.current().last + 1
                return ""
            }
            14 -> {
                val item = value as RunPickerItem
                (primary as ClubNewPostActivity).viewModel.selectRun(item.runId, null)
                (secondary as MutableState<Boolean?>).value = false
                return Unit
            }
            15 -> {
                val id = value as String
                val emoji = primary as String?
                if (emoji != null) {
                    (secondary as ClubReactionsActivity).viewModel.toggleReaction(id, emoji)
                }
                return Unit
            }
            16 -> {
                val listScope = value as LazyListScope
                val activity = primary as ClubUserPostsActivity
                val currentUserId = activity.viewModel.session.userId
                val uiState = secondary as MutableState<*>
                val feedItems = (uiState.value as ClubPostsUiState).feedItems
                // One list item is added per feed entry, each built with the current user id, and
                // a single badge item is appended after them.
                listScope.items(feedItems.size, null, ListItemAccessor(5, feedItems), CachedValue(ClubPostsContentLambda(feedItems, currentUserId, uiState, activity, 0), true, -632812321))
                LazyListScope.addItem(listScope, CachedValue(BadgeContent(uiState, 1), true, -1479330976))
                return Unit
            }
            17 -> {
                val selectedUserId = value as String
                (secondary as MutableState<String?>).value = selectedUserId
                (primary as UserListActivity).viewModel.selectUser(selectedUserId)
                return Unit
            }
            18 -> {
                val event = value as PointerEvent
                val force = event.time
                val editableIoState = secondary as FilterMode
                val pasteEditor = primary as ConnectivityObserver
                val editSession = pasteEditor.session as EditSession
                var canPaste = false
                // The edit is applied only when the session is active, the selected text is
                // non-empty and the source has a current value, and only then is the pointer event
                // consumed. The event time is passed as the force argument.
                if (editSession.isActive() && editSession.selection().annotated.text.length != 0 && editSession.source?.current() != null) {
                    pasteEditor.applyEdit(editSession.selection(), force, false, editableIoState)
                    canPaste = true
                }
                if (canPaste) {
                    event.consume()
                }
                return Unit
            }
            19 -> {
                val menu = value as MenuBuilder
                val editSession = primary as EditSession
                val isInvalid = editSession.inputField is MaskedInput
                val isCollapsed = SelectionUtils.isCollapsed(editSession.selection().range)
                val menuHost = secondary as MenuHost
                // Cut needs a non-collapsed selection, an editable session and a field that is not
                // a MaskedInput, while Copy drops the editable requirement. Each menu item gets a
                // ClickAction with its own index from 0 to 3.
                MenuBuilder.addItem(menu, ScreenLambda(19, EditAction.Cut), !isCollapsed && (editSession.editable.value as Boolean) && !isInvalid, ClickAction(menuHost, editSession, 0))
                MenuBuilder.addItem(menu, ScreenLambda(19, EditAction.Copy), !isCollapsed && !isInvalid, ClickAction(menuHost, editSession, 1))
                val hasPasteData = (editSession.editable.value as Boolean) && (editSession.clipboard as ClipboardHolder?)?.manager?.primaryClipDescription?.hasMimeType("text/*") ?: false
                MenuBuilder.addItem(menu, ScreenLambda(19, EditAction.Paste), hasPasteData, ClickAction(menuHost, editSession, 2))
                // Select all is offered unless the selection already spans the whole text.
                val canSelectAll = SelectionUtils.selectionLength(editSession.selection().range) != editSession.selection().annotated.text.length
                MenuBuilder.addItem(menu, ScreenLambda(19, EditAction.SelectAll), canSelectAll, ClickAction(menuHost, editSession, 3))
                return Unit
            }
            20 -> {
                val scope = value as DrawHandle
                val ctx = primary as Context
                // The listener is registered on the application context, and the DisposeCallback
                // with code 12 keeps both the context and the listener.
                ctx.applicationContext.registerComponentCallbacks(secondary as ConfigListener)
                return DisposeCallback(ctx, 12, secondary)
            }
            21 -> {
                val scope = value as DrawHandle
                val ctx = primary as Context
                // This mirrors the configuration branch with a memory listener, and the
                // DisposeCallback uses code 13.
                ctx.applicationContext.registerComponentCallbacks(secondary as MemoryListener)
                return DisposeCallback(ctx, 13, secondary)
            }
            22 -> {
                val coroutineScope = value as CoroutineScope
                val owner = secondary as SessionHost
                // Builds an ObserverHolder for the owner with a DeferredAction of code 4 bound to
                // the session host.
                return ObserverHolder(primary as Owner, DeferredAction(4, owner))
            }
            23 -> {
                val holder = primary as ObserverHolder
                // Under the holder's lock, the holder is marked disposed. Each listener still
                // reachable through its weak reference has its subscription released and set to
                // null, and cleared references are skipped. The do-while runs only when the count
                // is above zero, and the list is cleared afterwards.
                synchronized(holder.lock) {
                    holder.disposed = true
                    val listeners = holder.listeners
                    val count = listeners.count
                    if (count > 0) {
                        var index = 0
                        val items = listeners.items
                        do {
                            val listener = (items[index] as WeakReference<*>).get() as SignalListener?
                            if (listener != null) {
                                val subscription = listener.subscription
                                if (subscription != null) {
                                    listener.release(subscription)
                                    listener.subscription = null
                                }
                            }
                            index = index + 1
                        } while (index < count)
                    }
                    holder.listeners.clear()
                }
                (secondary as SessionHost).holder.registry.clear()
                return Unit
            }
            24 -> {
                val frame = primary as CallbackSet
                val callback = secondary as FrameCallback
                // The callback is removed while the set's lock is held.
                synchronized(frame.lock) {
                    frame.callbacks.remove(callback)
                }
                return Unit
            }
            25 -> {
                (primary as ChoreographerHolder).choreographer.removeFrameCallback(secondary as FrameCallback)
                return Unit
            }
            26 -> {
                val owner = value as OwnerHolder
                val holder = primary as DisposableContent
                // A disposed holder ignores new content. Otherwise the latest content is stored.
                // The first call binds the lifecycle and adds the holder as its observer, and
                // later calls commit the content at once only when the lifecycle is at least
                // CREATED.
                if (!holder.disposed) {
                    val lifecycle = owner.owner.lifecycle
                    val content = secondary as CachedValue
                    holder.latest = content
                    if (holder.boundLifecycle == null) {
                        holder.boundLifecycle = lifecycle
                        lifecycle.addObserver(holder)
                    } else if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        holder.composition.set(CachedValue(ContentCommit(holder, content, 1), true, -2000640158))
                    }
                }
                return Unit
            }
            27 -> {
                val runId = value as String
                // When the state has no user, no activity is started.
                val user = ((primary as MutableState<*>).value as MapUiState).user
                if (user != null) {
                    val userId = user.userId
                    val userName = user.fullName
                    val activity = secondary as MapActivity
                    val intent = Intent(activity, SyroVoActivity::class.java)
                    // The run id this activity was opened with is passed on as the route run id,
                    // and the id received here becomes the new run id.
                    intent.putExtra("com.belvotra.control.ROUTE_RUN_ID", activity.intent.getStringExtra("com.belvotra.control.RUN_ID"))
                    intent.putExtra("com.belvotra.control.RUN_ID", runId)
                    intent.putExtra("com.belvotra.control.USER_ID", userId)
                    intent.putExtra("com.belvotra.control.USER_NAME", userName)
                    activity.startActivity(intent)
                }
                return Unit
            }
            28 -> {
                val trackView = value as TrackImageView
                val state = primary as MapUiState
                // The map view is reloaded only when the state asks for a reset, and the image is
                // set only if a path exists.
                if (state.needsToResetMap) {
                    state.mapImagePath?.let { trackView.setImage(ImageSource.uri(it)) }
                    trackView.setControlPoints(state.points)
                    trackView.setTrack(state.locations)
                    trackView.showingPlaceholder = false
                    val viewModel = secondary as RunDetailViewModel?
                    if (viewModel != null) {
                        // Clears the reset flag atomically.
                        do {
                            // The loop retries with a fresh value whenever another update wins the
                            // race, so a concurrent change is not overwritten.
                            val current = viewModel.uiState.value
                        } while (!viewModel.uiState.compareAndSet(current, current.copy(needsToResetMap = false)))
                    }
                }
                // The track point is selected on every call, whether or not a reset happened, with
                // 200 passed as the second argument.
                trackView.selectTrackPoint(state.currentIndex, 200)
                return Unit
            }
            else -> {
                val lineChartView = value as ChartView
                // The chart data is replaced on every call, and invalidate runs even when nothing
                // is highlighted.
                lineChartView.setData(ChartData(primary as ChartDataSet))
                val state = secondary as MapUiState
                // A highlight needs an index above -1 and a route point at that index with an x
                // value. For example, index 3 with four points highlights the fourth point's x at
                // y 0 in data set 0.
                if (state.currentIndex > -1) {
                    val point = state.routePoints.getOrNull(state.currentIndex)
                    val b = point?.xValue?.toFloat()
                    if (b != null) {
                        val highlight = Highlight()
                        highlight.x = b
                        highlight.y = 0f
                        highlight.dataSetIndex = 0
                        highlight.stackIndex = 0
                        lineChartView.highlightValue(highlight, false)
                    }
                }
                lineChartView.invalidate()
                return Unit
            }
        }
    }
}
