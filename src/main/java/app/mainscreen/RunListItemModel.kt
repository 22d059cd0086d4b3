package app.mainscreen

import androidx.compose.ui.graphics.Color
import com.google.android.gms.maps.model.LatLng

/**
 * One row of the run list; tags may hold null entries, and pace, colour, distance and thumbnail
 * are optional.
 */
data class RunListItemModel(
  val id: String,
  val title: String,
  val subTitle: String,
  val footerTitle: String,
  val coursePace: String?,
  val coursePaceColor: Color?,
  val courseDistance: String?,
  val thumbnailPath: String?,
  val hasMapImage: Boolean,
  val tags: List<String?>,
  val startLatLng: LatLng,
  val updated: String
)
