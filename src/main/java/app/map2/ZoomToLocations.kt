package app.map2

import app.map.boundsWithPadding2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.belvotra.control.database.Location
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.PI
import kotlin.math.cos

private suspend fun RunDetailViewModel.zoomToLocations(locations: List<Location>) {
    val latLngs = locations.map { LatLng(it.lat, it.lng) }
    if (latLngs.isEmpty()) return
    val bounds = latLngs.boundsWithPadding2()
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
    // Never returns while updates keep coming; each new value recentres on the same padded bounds.
    repository.observeUpdates(null).collectLatest { value ->
        updateMapBounds(value, paddedBounds)
    }
}
