/*
 * Runs one of thirty two-argument behaviours, chosen by the integer action fixed at construction.
 * Actions 0 to 3 are fold steps over coroutine context elements, which count or collect
 * ThreadContextElement entries. Actions 4 and 24 ignore the first argument and return the position
 * held by a camera or marker state. The remaining actions write the second argument into one
 * property or callback of the marker or polyline node passed first. Arguments are cast without
 * checks, so each action must receive matching argument types or a ClassCastException is thrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.maps

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Cap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.StyleSpan
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MarkerNode
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.PolylineNode
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.ThreadState

/**
 * Two-argument callback whose behaviour is selected by [action]:
 * coroutine context folds, state savers and marker/polyline node updates.
 */
@Suppress("UNCHECKED_CAST")
class MapActionInvoker(val action: Int) : (Any?, Any?) -> Any? {

    /**
     * Setter branches return Unit, while actions 0 to 4 and 24 return a computed value; any action
     * outside 0 to 28, negative ones included, falls through to the geodesic setter.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? = when (action) {
        // Folds over the elements of a coroutine context
        0 -> (obj as Int) + 1
        // Counts ThreadContextElement entries in an Int accumulator, with one quirk: from 0 the
        // first such element is returned itself rather than a number, and a non-Int accumulator
        // counts as 1, so the sequence runs 0, element, 2, 3.
        1 -> {
            val element = obj2 as CoroutineContext.Element
            if (element is ThreadContextElement<*>) {
                val count = obj as? Int ?: 1
                if (count == 0) element else count + 1
            } else {
                // Elements of any other type leave the accumulator unchanged.
                obj
            }
        }
        // Keeps the first ThreadContextElement seen: a non-null accumulator is returned as is,
        // otherwise the current element is taken if it is one, or null if not.
        2 -> (obj as ThreadContextElement<*>?) ?: obj2 as? ThreadContextElement<*>
        3 -> {
            val state = obj as ThreadState
            val element = obj2 as CoroutineContext.Element
            // Only ThreadContextElement entries are recorded, each paired with the value its
            // updateThreadContext returns for the state's context.
            if (element is ThreadContextElement<*>) {
                state.append(element, element.updateThreadContext(state.context))
            }
            // The same state object is returned, so later fold steps keep appending to it.
            state
        }

        // Saver of the camera position
        4 -> (obj2 as CameraPositionState).position

        // Marker node updates
        5 -> {
            (obj as MarkerNode).infoContent = obj2 as (@Composable (Marker) -> Unit)?
            Unit
        }
        6 -> {
            (obj as MarkerNode).marker.alpha = obj2 as Float
            Unit
        }
        7 -> {
            // The Offset's x and y go straight to setAnchor as anchor fractions; for example,
            // Offset(0.5f, 1f) anchors at the bottom centre of the icon.
            val anchor = obj2 as Offset
            (obj as MarkerNode).marker.setAnchor(anchor.x, anchor.y)
            Unit
        }
        8 -> {
            (obj as MarkerNode).marker.isDraggable = obj2 as Boolean
            Unit
        }
        9 -> {
            (obj as MarkerNode).marker.isFlat = obj2 as Boolean
            Unit
        }
        10 -> {
            (obj as MarkerNode).marker.setIcon(obj2 as BitmapDescriptor?)
            Unit
        }
        11 -> {
            // Same conversion as the icon anchor, but it positions the info window relative to the
            // icon.
            val anchor = obj2 as Offset
            (obj as MarkerNode).marker.setInfoWindowAnchor(anchor.x, anchor.y)
            Unit
        }
        12 -> {
            (obj as MarkerNode).marker.position = obj2 as LatLng
            Unit
        }
        13 -> {
            (obj as MarkerNode).marker.rotation = obj2 as Float
            Unit
        }
        14 -> {
            val marker = (obj as MarkerNode).marker
            marker.snippet = obj2 as String?
            // Refresh an open info window so it shows the new text
            if (marker.isInfoWindowShown) {
                marker.showInfoWindow()
            }
            Unit
        }
        15 -> {
            (obj as MarkerNode).marker.tag = obj2
            Unit
        }
        16 -> {
            val marker = (obj as MarkerNode).marker
            marker.title = obj2 as String?
            // Refresh an open info window so it shows the new text
            if (marker.isInfoWindowShown) {
                marker.showInfoWindow()
            }
            Unit
        }
        17 -> {
            (obj as MarkerNode).marker.isVisible = obj2 as Boolean
            Unit
        }
        18 -> {
            (obj as MarkerNode).marker.zIndex = obj2 as Float
            Unit
        }
        19 -> {
            (obj as MarkerNode).onMarkerClick = obj2 as (Marker) -> Boolean
            Unit
        }
        20 -> {
            (obj as MarkerNode).onInfoWindowClick = obj2 as (Marker) -> Unit
            Unit
        }
        21 -> {
            (obj as MarkerNode).onInfoWindowClose = obj2 as (Marker) -> Unit
            Unit
        }
        22 -> {
            (obj as MarkerNode).onInfoWindowLongClick = obj2 as (Marker) -> Unit
            Unit
        }
        23 -> {
            (obj as MarkerNode).infoWindow = obj2 as (@Composable (Marker) -> Unit)?
            Unit
        }

        // Saver of the marker position
        24 -> (obj2 as MarkerState).position

        // Polyline node updates
        25 -> {
            (obj as PolylineNode).polyline.points = obj2 as List<LatLng>
            Unit
        }
        26 -> {
            (obj as PolylineNode).polyline.spans = obj2 as List<StyleSpan>
            Unit
        }
        27 -> {
            (obj as PolylineNode).polyline.isClickable = obj2 as Boolean
            Unit
        }
        28 -> {
            (obj as PolylineNode).polyline.endCap = obj2 as Cap
            Unit
        }
        else -> {
            (obj as PolylineNode).polyline.isGeodesic = obj2 as Boolean
            Unit
        }
    }
}
