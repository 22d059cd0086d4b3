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
import app.common.support.AddIcons
import app.common.support.CursorQueries
import app.common.support.MenuIcons
import app.images.ImageIcons
import com.belvotra.control.R

/**
 * Fixed-size gap placed between toolbar items.
 */
val spacer: (@Composable () -> Unit) = { Spacer(androidx.compose.foundation.layout.c_2.n(Modifier, 32, 4)) }

val addImageButton: (@Composable () -> Unit) = {
    Icon(imageVector = ImageIcons.addImage(), contentDescription = "Add image")
}

/**
 * Uses the same icon as the routes button; only the description tells them apart.
 */
val imageMenuButton: (@Composable () -> Unit) = {
    Icon(imageVector = MenuIcons.menu(), contentDescription = "Image menu")
}

val textLabel: (@Composable () -> Unit) = { Text(text = stringResource(R.string.calibrate_button)) }

val addRouteButton: (@Composable () -> Unit) = {
    Icon(imageVector = AddIcons.add(), contentDescription = "Add route")
}

val routesButton: (@Composable () -> Unit) = {
    Icon(imageVector = MenuIcons.menu(), contentDescription = "Routes")
}

/**
 * Same icon and description as the add route button.
 */
val addRouteFab: (@Composable () -> Unit) = {
    Icon(imageVector = AddIcons.add(), contentDescription = "Add route")
}

/**
 * Cached in CursorQueries.backIcon, shared with any other user of that field, and built only when
 * it is null.
 */
val backIcon: (@Composable () -> Unit) = {
    val icon = CursorQueries.backIcon ?: ImageVector.Builder(
        name = "AutoMirrored.Rounded.ArrowBack", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24.0f,
        viewportHeight = 24.0f, autoMirror = true
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            // Shaft from x 19 to 7.83 at y 11 to 13; the rounded joins form the arrowhead, with
            // its point near x 4.
            moveTo(19.0f, 11.0f)
            horizontalLineTo(7.83f)
            lineToRelative(4.88f, -4.88f)
            curveToRelative(0.39f, -0.39f, 0.39f, -1.03f, 0.0f, -1.42f)
            curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
            lineToRelative(-6.59f, 6.59f)
            curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
            lineToRelative(6.59f, 6.59f)
            curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
            curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
            lineTo(7.83f, 13.0f)
            horizontalLineTo(19.0f)
            curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
            reflectiveCurveToRelative(-0.45f, -1.0f, -1.0f, -1.0f)
            close()
        }
    }.build().also { CursorQueries.backIcon = it }
    Icon(imageVector = icon, contentDescription = "Back")
}
