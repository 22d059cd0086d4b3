package syrovo

import androidx.compose.ui.graphics.Color

/**
 * Display-ready values for one route; altitudeGain is null when there is nothing to show.
 */
data class CompareListRouteInfo(
    val routeId: String,
    val color: Color,
    val formattedTime: String,
    val formattedDistance: String,
    val altitudeGain: String?
)
