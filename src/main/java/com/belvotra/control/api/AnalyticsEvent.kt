package com.belvotra.control.api

/** One analytics event, posted to api/analytics/events with the device and app data. */
data class AnalyticsEvent(
    val dData: String,
    val userId: String?,
    val eventType: String,
    val value: String,
    val source: String,
    val os: String,
    val VFull: String,
)
