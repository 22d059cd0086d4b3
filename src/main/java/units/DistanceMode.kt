package units

import androidx.compose.ui.graphics.Color
import com.belvotra.control.R

/** The pace zone of a pace and the colour the track takes in it; DEFAULT when there is no pace. */
enum class DistanceMode(val colorRes: Int, val color: Color) {
    /**
     * colorRes serves views and color serves Compose. Nothing here keeps the two the same.
     */
    ZONE_1(R.color.pace_zone_1, Color(0xFFD32F2F)),
    ZONE_2(R.color.pace_zone_2, Color(0xFFF57C00)),
    ZONE_3(R.color.pace_zone_3, Color(0xFFFBC02D)),
    ZONE_4(R.color.pace_zone_4, Color(0xFF388E3C)),
    ZONE_5(R.color.pace_zone_5, Color(0xFF1976D2)),
    DEFAULT(R.color.pace_default, Color(0xFF757575)),
}
