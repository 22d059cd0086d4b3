/*
 * Records device, OS and app details, two flags and a run count; only userId may be null.
 */
package com.belvotra.control.api

data class LaunchAnalytics(
    val device: String,
    val osVersion: String,
    val appVersion: String,
    val fullUnlock: Boolean,
    val iCloud: Boolean,
    val firstInstalledBuild: String,
    val runs: Int,
    val userId: String?
)
