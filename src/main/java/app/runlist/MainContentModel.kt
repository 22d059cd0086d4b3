package app.runlist

import com.google.maps.android.compose.CameraPositionState

/**
 * The camera of the map tab, kept across configuration changes.
 */
typealias MainContentModel = CameraPositionState
