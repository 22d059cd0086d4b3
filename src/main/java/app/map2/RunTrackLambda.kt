/*
 * Draws a run's track on a map, or calls RunTrack again with the values it was built with. Mode 0
 * reads the composer and an int, and draws unless that int masked with 0xb equals 2 and x() is
 * true. It draws one polyline from the points and spans states and one marker per (RouteMarker,
 * marker state) pair. When index is not -1 it adds a marker with custom content for the selected
 * item. Mode 1 forwards its stored values to RunTrack, passing index or 1 through y0.d_2.T. The
 * fields mean different things in each mode, so each branch casts them to what its constructor
 * stored.
 */
package app.map2

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import composables.MarkerIconContent
import kotlin.jvm.internal.Lambda
import markers.bitmapDescriptorFromResource
import routes.RouteMarker
import track.RunTrack
import y0.*

class RunTrackLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {

    // 0 = track polyline and markers, otherwise restarts RunTrack.
    val mode: Int

    // Mode 0: $changed flags; mode 1: RunTrack's second argument.
    val flags: Int

    // Mode 0 looks up the selected RouteMarker here by index; mode 1 passes the list to RunTrack
    // as its third argument.
    val items: List<*>

    val strokeWidth: Float

    // Mode 0 truncates this to Int and uses it for both size arguments of
    // bitmapDescriptorFromResource, so 24.7f gives 24 and 24.
    val dotSize: Float

    // Mode 0: selected item index, -1 for none; mode 1: $changed flags.
    val index: Int

    // Mode 0 stores the b9.n0 marker state for the selected item's marker here; mode 1 stores the
    // L0.q_2 modifier for RunTrack.
    val state: Any

    // Mode 0 stores the y0.Y_2 state holding polyline points; mode 1 stores the second list for
    // RunTrack.
    val listState: Any

    // Mode 0 stores the y0.Y_2 state holding spans; mode 1 stores the b9.i_2 track state.
    val otherListState: Any

    // Mode 0 stores the y0.Y_2 state holding (RouteMarker, b9.n0) pairs; mode 1 stores the
    // selection callback.
    val itemsState: Any

    constructor(
        strokeWidth: Float,
        flags: Int,
        index: Int,
        items: List<*>,
        markerState: b9.n0,
        pointsState: y0.Y_2,
        spansState: y0.Y_2,
        markersState: y0.Y_2,
        dotSize: Float
    ) : super(2) {
        this.mode = 0
        this.strokeWidth = strokeWidth
        this.flags = flags
        this.index = index
        this.items = items
        this.state = markerState
        this.listState = pointsState
        this.otherListState = spansState
        this.itemsState = markersState
        this.dotSize = dotSize
    }

    constructor(
        modifier: L0.q_2,
        flags: Int,
        items: List<*>,
        otherItems: List<*>,
        strokeWidth: Float,
        dotSize: Float,
        trackState: b9.i_2,
        onSelect: Function1<*, *>,
        index: Int
    ) : super(2) {
        this.mode = 1
        this.state = modifier
        this.flags = flags
        this.items = items
        this.listState = otherItems
        this.strokeWidth = strokeWidth
        this.dotSize = dotSize
        this.otherListState = trackState
        this.itemsState = onSelect
        this.index = index
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = p1 as y0.m_2
                // Example: 6 and 0xb = 2, so 6 can skip when x() is true; 3 and 0xb = 3, so 3
                // always draws.
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return Unit
                    }
                }
                // The states are read on every draw, so the polyline follows their current points
                // and spans.
                val points = (listState as y0.Y_2).getValue() as List<*>
                val spans = (otherListState as y0.Y_2).getValue() as List<*>
                val startCap = M7.c_2(1)
                val endCap = M7.c_2(1)
                // Example: flags = 0x10000 gives 0x10000 shr 15 = 2, then 2 and 0xe = 2.
                val polylineFlags = flags shr 15 and 0xe
                android.support.v4.media.session.b_2.f(
                    points, spans, false, endCap, true, 2, null, startCap, null, false, strokeWidth,
                    0.0f, null, composer, 16805960, polylineFlags
                )
                val impl = composer as y0.p_2
                impl.S(-1246264676)
                // Each pair's first element supplies the icon and its second element the marker
                // state.
                for (pair in (itemsState as y0.Y_2).getValue() as List<Pair<*, *>>) {
                    val markerState = pair.second as b9.n0
                    val context = impl.k(AndroidCompositionLocals_androidKt.b) as Context
                    // A RouteMarker whose iconRes() returns null throws NullPointerException here
                    // through !!.
                    val iconRes: Int = (pair.first as RouteMarker).iconRes()!!
                    val size = dotSize.toInt()
                    val icon = bitmapDescriptorFromResource(context, iconRes, size, size)
                    val anchor = android.support.v4.media.session.b_2.e(0.5f, 0.5f)
                    com.google.crypto.tink.shaded.protobuf.u0_2.e(
                        markerState, null, 0.0f, anchor, false, false, icon, 0L, 0.0f,
                        null, null, null, false, 0.0f, null, null, null, null, impl, 2100224, 0
                    )
                }
                impl.p(false)
                // Any value other than -1 must be a valid index into items and point at a
                // RouteMarker, because it is read and cast without checks.
                if (index > -1) {
                    val selected = items[index] as RouteMarker
                    val keys = arrayOf<Any>()
                    val anchor = android.support.v4.media.session.b_2.e(0.5f, 0.5f)
                    val content = G0.b_2.b(impl, 284236913, MarkerIconContent(25, selected))
                    com.google.crypto.tink.shaded.protobuf.u0_2.f(
                        keys, state as b9.n0, null, 0.0f, anchor, false, false, 0L,
                        0.0f, null, null, null, false, 0.0f, null, null, null, null, content, impl, 24584, 100663296
                    )
                }
                return Unit
            }
            else -> {
                val composer = p1 as y0.m_2
                // In mode 1 index holds the caller's flags, and the lowest bit is set before T, so
                // 4 becomes 5.
                val changed = y0.d_2.T(index or 1)
                val onSelect = itemsState as Function1<*, *>
                RunTrack(
                    state as L0.q_2, flags, items, listState as List<*>, strokeWidth, dotSize,
                    otherListState as b9.i_2, onSelect, composer, changed
                )
                return Unit
            }
        }
    }
}
