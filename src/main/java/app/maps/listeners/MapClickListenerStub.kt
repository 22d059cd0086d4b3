/*
 * Receives map listener binder calls and passes each one to the app's registered callbacks. The
 * constructor's variant picks the interface descriptor. dispatchTransaction switches on the same
 * variant to decide how to read the incoming parcel. For transaction code 1, it reads one strong
 * binder, wraps it as a marker or shape delegate, and finishes reading. It then scans the callback
 * list held by owner.target for entries that match that object. The marker branches and the
 * polyline branch invoke each matching lambda in turn and stop at the first one that returns true.
 */
package app.maps.listeners

import camera.DispatchingHandler
import app.core.ActionCallbacks
import app.core.AccountComposableSingletons
import app.core.MarkerCallbacks
import app.core.PolylineCallbacks
import binder.BinderStub
import common.ViewModelAction
import delegates.CircleDelegateProxy
import delegates.GroundOverlayDelegateProxy
import delegates.MarkerDelegateStub
import delegates.ParcelHelper
import delegates.PolygonDelegateProxy
import delegates.PolylineDelegate
import delegates.PolylineDelegateProxy
import model.MapMarker
import model.MapPolyline
import android.os.Parcel

/**
 * Variants 1 through 7 each pick one listener descriptor, while 0 and any other value fall to the
 * marker-click descriptor.
 */
class MapClickListenerStub(
    val owner: DispatchingHandler,
    val variant: Int
) : BinderStub(
    when (variant) {
        1 -> "com.google.android.gms.maps.internal.IOnInfoWindowClickListener"
        2 -> "com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener"
        3 -> "com.google.android.gms.maps.internal.IOnInfoWindowCloseListener"
        4 -> "com.google.android.gms.maps.internal.IOnGroundOverlayClickListener"
        5 -> "com.google.android.gms.maps.internal.IOnCircleClickListener"
        6 -> "com.google.android.gms.maps.internal.IOnPolygonClickListener"
        7 -> "com.google.android.gms.maps.internal.IOnPolylineClickListener"
        else -> "com.google.android.gms.maps.internal.IOnMarkerClickListener"
    },
    2
) {

    // Returns true once a code-1 transaction has been read and answered, and false for any other
    // code in every branch.
    override fun dispatchTransaction(code: Int, parcel: Parcel, reply: Parcel): Boolean {
        // Only the marker-click branch uses this to report whether a callback consumed the event;
        // the shape branches preset it and then clear it for unknown codes.
        var handled: Boolean = false
        var callbacks: MutableList<ActionCallbacks>
        when (variant) {
            // Marker click: the incoming binder becomes a marker delegate, and the callbacks for
            // that marker get a chance to consume the click.
            0 -> if (code == 1) {
                val markerDelegate = MarkerDelegateStub.asInterface(parcel.readStrongBinder())
                ParcelHelper.finishReading(parcel)
                val marker = MapMarker(markerDelegate)
                // The cast fails with a ClassCastException if owner.target is not an
                // AccountComposableSingletons.
                callbacks = (owner.target as AccountComposableSingletons).callbacks
                for (callback in callbacks) {
                    // Only MarkerCallbacks whose marker equals the freshly built MapMarker are
                    // considered, so matching depends on MapMarker's own equality.
                    if (callback is MarkerCallbacks && callback.marker == marker) {
                        val click = callback.onMarkerClick
                        // Any result other than true lets the scan go on to later matching
                        // callbacks, so the first true result wins.
                        if (click != null && click.invoke(marker) == true) {
                            handled = true
                            break
                        }
                    }
                }
                // The reply order is the no-exception header, then an int flag: 1 when a callback
                // returned true, else 0. For example, a single matching callback returning false
                // yields 0.
                reply.writeNoException()
                reply.writeInt(if (handled) 1 else 0)
                return true
            } else {
                return handled
            }

            // Info-window click follows the same lookup and early stop, but the outcome is not
            // written, so the reply holds only the no-exception header.
            1 -> if (code == 1) {
                val markerDelegate = MarkerDelegateStub.asInterface(parcel.readStrongBinder())
                ParcelHelper.finishReading(parcel)
                val marker = MapMarker(markerDelegate)
                callbacks = (owner.target as AccountComposableSingletons).callbacks
                for (callback in callbacks) {
                    if (callback is MarkerCallbacks && callback.marker == marker) {
                        val click = callback.onInfoWindowClick
                        if (click != null && click.invoke(marker) == true) {
                            break
                        }
                    }
                }
                reply.writeNoException()
                return true
            } else {
                return handled
            }

            // Long click on an info window uses onInfoWindowLongClick, with the same reply as the
            // plain info-window click.
            2 -> if (code == 1) {
                val markerDelegate = MarkerDelegateStub.asInterface(parcel.readStrongBinder())
                ParcelHelper.finishReading(parcel)
                val marker = MapMarker(markerDelegate)
                callbacks = (owner.target as AccountComposableSingletons).callbacks
                for (callback in callbacks) {
                    if (callback is MarkerCallbacks && callback.marker == marker) {
                        val click = callback.onInfoWindowLongClick
                        if (click != null && click.invoke(marker) == true) {
                            break
                        }
                    }
                }
                reply.writeNoException()
                return true
            } else {
                return handled
            }

            // Info-window close uses onInfoWindowClose, with a reply that carries no result value.
            3 -> if (code == 1) {
                val markerDelegate = MarkerDelegateStub.asInterface(parcel.readStrongBinder())
                ParcelHelper.finishReading(parcel)
                val marker = MapMarker(markerDelegate)
                callbacks = (owner.target as AccountComposableSingletons).callbacks
                for (callback in callbacks) {
                    if (callback is MarkerCallbacks && callback.marker == marker) {
                        val click = callback.onInfoWindowClose
                        if (click != null && click.invoke(marker) == true) {
                            break
                        }
                    }
                }
                reply.writeNoException()
                return true
            } else {
                return handled
            }

            // Ground-overlay click: handled is preset to true and cleared only when the code is
            // not 1.
            4 -> {
                handled = true
                if (code == 1) {
                    val binder = parcel.readStrongBinder()
                    // A null binder gives a null delegate. Otherwise queryLocalInterface returns
                    // the in-process implementation when there is one, and a new proxy wraps the
                    // remote binder when there is not.
                    val delegate = if (binder == null) null else (
                        binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate") as? GroundOverlayDelegateProxy
                            ?: GroundOverlayDelegateProxy(binder, "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate", 1)
                    )
                    // Reading ends after the single binder argument, before the delegate is
                    // checked.
                    ParcelHelper.finishReading(parcel)
                    ViewModelAction.checkNotNull(delegate)
                    callbacks = (owner.target as AccountComposableSingletons).callbacks
                    for (callback in callbacks) {
                    }
                    // The reply carries only the no-exception header, with no result value.
                    reply.writeNoException()
                } else {
                    handled = false
                }
                return handled
            }

            // Circle click reads an ICircleDelegate and answers like the ground-overlay branch.
            5 -> {
                handled = true
                if (code == 1) {
                    val binder = parcel.readStrongBinder()
                    val delegate = if (binder == null) null else (
                        binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate") as? CircleDelegateProxy
                            ?: CircleDelegateProxy(binder, "com.google.android.gms.maps.model.internal.ICircleDelegate", 1)
                    )
                    ParcelHelper.finishReading(parcel)
                    ViewModelAction.checkNotNull(delegate)
                    callbacks = (owner.target as AccountComposableSingletons).callbacks
                    for (callback in callbacks) {
                    }
                    reply.writeNoException()
                } else {
                    handled = false
                }
                return handled
            }

            // Polygon click reads an IPolygonDelegate and answers like the ground-overlay branch.
            6 -> {
                handled = true
                if (code == 1) {
                    val binder = parcel.readStrongBinder()
                    val delegate = if (binder == null) null else (
                        binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate") as? PolygonDelegateProxy
                            ?: PolygonDelegateProxy(binder, "com.google.android.gms.maps.model.internal.IPolygonDelegate", 1)
                    )
                    ParcelHelper.finishReading(parcel)
                    ViewModelAction.checkNotNull(delegate)
                    callbacks = (owner.target as AccountComposableSingletons).callbacks
                    for (callback in callbacks) {
                    }
                    reply.writeNoException()
                } else {
                    handled = false
                }
                return handled
            }

            else -> {
                // Handles variant 7 and any variant not listed above; codes other than 1 return
                // this false.
                handled = false
                if (code == 1) {
                    val binder = parcel.readStrongBinder()
                    // A local implementation must be a PolylineDelegate, while a remote binder is
                    // wrapped in a PolylineDelegateProxy.
                    val delegate = if (binder == null) null else (
                        binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate") as? PolylineDelegate
                            ?: PolylineDelegateProxy(binder, "com.google.android.gms.maps.model.internal.IPolylineDelegate", 1)
                    )
                    ParcelHelper.finishReading(parcel)
                    // The polyline is built even when the delegate is null, because this branch
                    // has no not-null check.
                    val polyline = MapPolyline(delegate)
                    // This local list shadows the outer callbacks variable for this branch only.
                    val callbacks = (owner.target as AccountComposableSingletons).callbacks
                    for (callback in callbacks) {
                        // Only PolylineCallbacks whose polyline equals the incoming one are tried,
                        // stopping at the first click handler that returns true.
                        if (callback is PolylineCallbacks && callback.polyline == polyline) {
                            val click = callback.onPolylineClick
                            if (click != null && click.invoke(polyline) == true) {
                                break
                            }
                        }
                    }
                    // The reply holds only the no-exception header, so the consumed result is not
                    // reported back.
                    reply.writeNoException()
                    return true
                }
                return handled
            }
        }
    }
}
