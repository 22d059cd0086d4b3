package app.map2

import app.map.MapUtils
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.belvotra.control.database.Location
import kotlin.math.PI
import kotlin.math.cos

/** The bounds to show the whole track: the track's bounds widened by 1 km on each side. */
internal fun RunDetailViewModel.zoomToLocations(locations: List<Location>): LatLngBounds? {
    val latLngs = locations.map { LatLng(it.lat, it.lng) }
    if (latLngs.isEmpty()) return null
    val bounds = MapUtils.boundsOf(latLngs)
    // Widen the bounds by 1 km on each side (0.008993216059187304 degrees of latitude)
    val paddedBounds = if (bounds != null) {
        // One kilometre in degrees of longitude shrinks with cos(latitude): at 60° it is about
        // 0.018°, double the equator value. Near the poles this grows without bound.
        val lngPadding = 1.0 / (cos(bounds.center.latitude * PI / 180) * 6371.0) * (180 / PI)
        LatLngBounds.Builder()
            .include(
                LatLng(
                    bounds.southwest.latitude - 0.008993216059187304,
                    bounds.southwest.longitude - lngPadding,
                ),
            )
            .include(
                LatLng(
                    bounds.northeast.latitude + 0.008993216059187304,
                    bounds.northeast.longitude + lngPadding,
                ),
            )
            .build()
    } else {
        null
    }
    return paddedBounds
}
