/*
 * Defines the toolbar's composable pieces: a fixed spacer, a calibrate label read from string
 * resources, and icon lambdas built mostly from stock Material icons. The back arrow is drawn from
 * its own path data. Its vector is kept in a private file-level variable after the first
 * composition, and autoMirror lets Compose flip it in right-to-left layouts.
 */
package app.map2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AddPhotoAlternate
import androidx.compose.material.icons.filled.Menu
import com.belvotra.control.R

/**
 * Fixed gap, 32 dp wide and 4 dp tall.
 */
val spacer: (@Composable () -> Unit) = { Spacer(Modifier.size(32.dp, 4.dp)) }

val addImageButton: (@Composable () -> Unit) = {
    Icon(imageVector = Icons.Filled.AddPhotoAlternate, contentDescription = "Add image")
}

val imageMenuButton: (@Composable () -> Unit) = {
    Icon(imageVector = Icons.Filled.Menu, contentDescription = "Image menu")
}

/**
 * The label text is read from R.string.calibrate_button.
 */
val textLabel: (@Composable () -> Unit) = { Text(text = stringResource(R.string.calibrate_button)) }

val addRouteButton: (@Composable () -> Unit) = {
    Icon(imageVector = Icons.Filled.Add, contentDescription = "Add route")
}

/**
 * Draws the same Menu icon as imageMenuButton; only the content description differs.
 */
val routesButton: (@Composable () -> Unit) = {
    Icon(imageVector = Icons.Filled.Menu, contentDescription = "Routes")
}

/**
 * Renders exactly the same icon and description as addRouteButton.
 */
val addRouteFab: (@Composable () -> Unit) = {
    Icon(imageVector = Icons.Filled.Add, contentDescription = "Add route")
}

/**
 * Shared by every composition of backIcon; it stays null until the first one builds the vector.
 */
private var cachedBackIcon: ImageVector? = null

/**
 * Cached in cachedBackIcon and built only when it is null.
 */
val backIcon: (@Composable () -> Unit) = {
    val icon = cachedBackIcon ?: ImageVector.Builder(
        name = "AutoMirrored.Rounded.ArrowBack", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24.0f,
        viewportHeight = 24.0f, autoMirror = true
    ).apply {
        // The outline starts at (19, 11) and runs left along the shaft to (7.83, 11), then out to
        // the upper arm.
        path(fill = SolidColor(Color.Black)) {
            moveTo(19.0f, 11.0f)
            horizontalLineTo(7.83f)
            // From (7.83, 11) this moves to (12.71, 6.12); the two curves after it round off the
            // arm's tip.
            lineToRelative(4.88f, -4.88f)
            curveToRelative(0.39f, -0.39f, 0.39f, -1.03f, 0.0f, -1.42f)
            curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
            // The diagonal back down meets the point, which is rounded by the next curve, before
            // the lower arm runs out.
            lineToRelative(-6.59f, 6.59f)
            curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
            lineToRelative(6.59f, 6.59f)
            curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
            curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
            // The outline returns to the shaft's lower edge at (7.83, 13), then runs right to (19,
            // 13).
            lineTo(7.83f, 13.0f)
            horizontalLineTo(19.0f)
            // The curve ends at (20, 12), and the reflective curve ends at (19, 11), so these two
            // round the shaft's right end before close.
            curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
            reflectiveCurveToRelative(-0.45f, -1.0f, -1.0f, -1.0f)
            close()
        }
    }.build().also { cachedBackIcon = it }
    Icon(imageVector = icon, contentDescription = "Back")
}
