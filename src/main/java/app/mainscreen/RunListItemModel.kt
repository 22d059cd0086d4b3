package app.mainscreen

import androidx.compose.ui.graphics.Color
import app.tags.screen.TagItem
import com.google.android.gms.maps.model.LatLng

/**
 * One row of the run list; pace, colour, distance and thumbnail are optional. startLatLng also
 * places the course's map marker.
 */
data class RunListItemModel(
  val runId: String,
  val title: String,
  val subTitle: String,
  val footerTitle: String,
  val coursePace: String?,
  val coursePaceColor: Color?,
  val courseDistance: String?,
  val thumbnailPath: String?,
  val hasMapImage: Boolean,
  val tags: List<TagItem>,
  val startLatLng: LatLng,
  val updated: String
)
