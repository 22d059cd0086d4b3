package app.map

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

object MapUtils {
    /** The smallest bounds holding every point, or null for no points. */
    fun boundsOf(points: List<LatLng>): LatLngBounds? {
        // LatLngBounds.Builder.build() throws when no point was included, hence the early null; a
        // single point gives bounds of zero size.
        if (points.isEmpty()) return null
        val builder = LatLngBounds.builder()
        points.forEach { builder.include(it) }
        return builder.build()
    }
}
