package app.mainscreen

import com.google.android.gms.maps.model.LatLng

/**
 * One row of the run list; startLatLng also places the course's map marker.
 */
data class RunListItemModel(
    val runId: String,
    val title: String,
    val subTitle: String,
    val footerTitle: String,
    val coursePace: String,
    val coursePaceColor: Int,
    val courseDistance: String,
    val thumbnailPath: String,
    val hasMapImage: Boolean,
    val startLatLng: LatLng,
    val updated: Long
)
