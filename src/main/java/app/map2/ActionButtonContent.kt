/*
 * Supplies the content lambdas for the play, stop and replay-icon action buttons, each drawing one
 * Icon inside a RowScope. The play and stop vectors are built from path data on their first
 * composition and kept in private file-level variables. Later compositions reuse those objects
 * instead of building them again.
 */
package app.map2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Replay

/*
 * Button contents; the vector icons are built once and cached.
 */

private var cachedPlayIcon: ImageVector? = null
private var cachedStopIcon: ImageVector? = null

/**
 * The elvis operator covers the whole builder chain, so the build runs only while cachedPlayIcon
 * is null, and also stores the result before Icon draws it.
 */
val playButton: (@Composable RowScope.() -> Unit) = {
    val playIcon = cachedPlayIcon ?: ImageVector.Builder(
        name = "Filled.PlayCircle", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
        autoMirror = false
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(12.0f, 2.0f)
            curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            // Each reflective curve mirrors the previous curve's second control point, so these
            // segments depend on the curveTo before them and must stay in this order.
            reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
            reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
            reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
            close()
            // The second subpath is a closed triangle: from (9.5, 16.5) up 9 to (9.5, 7.5), then
            // to (16.5, 12), then back to the start.
            moveTo(9.5f, 16.5f)
            verticalLineToRelative(-9.0f)
            lineToRelative(7.0f, 4.5f)
            lineTo(9.5f, 16.5f)
            close()
        }
    }.build().also { cachedPlayIcon = it }
    Icon(imageVector = playIcon, contentDescription = "Play")
}

val blankButton: (@Composable RowScope.() -> Unit) = {
    Icon(imageVector = Icons.Filled.Replay, contentDescription = "")
}

val stopButton: (@Composable RowScope.() -> Unit) = {
    val stopIcon = cachedStopIcon ?: ImageVector.Builder(
        name = "Filled.Stop", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
        autoMirror = false
    ).apply {
        // The path traces a square: from (6, 6) right 12 to (18, 6), down 12 to (18, 18), left to
        // (6, 18), then closes.
        path(fill = SolidColor(Color.Black)) {
            moveTo(6.0f, 6.0f)
            horizontalLineToRelative(12.0f)
            verticalLineToRelative(12.0f)
            horizontalLineTo(6.0f)
            close()
        }
    }.build().also { cachedStopIcon = it }
    Icon(imageVector = stopIcon, contentDescription = "Stop")
}
