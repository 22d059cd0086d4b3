/*
 * Immutable record of one workout summary; every field is nullable, so callers must handle any
 * value being absent.
 */
package com.belvotra.control.api

data class Workout(
    val summaryId: String?,
    val durationInSeconds: Double?,
    val startTimeInSeconds: Double?,
    val startTimeOffsetInSeconds: Double?,
    val averageHR: Int?,
    val distanceInMeters: Double?,
    val deviceName: String?,
    val uploadStartTimeInSeconds: Int?,
    val sport: String?,
    val added: String?,

)
