/*
 * Holds a run's optional position, distance and duration values; only coursePace is mutable,
 * defaulting to null.
 */
package com.belvotra.control.api

data class RunMetadata(
    val lon: Double?,
    val lat: Double?,
    val distance: Double?,
    val duration: Double?,
    val courseDistance: Double?,
    var coursePace: Double? = null
)
