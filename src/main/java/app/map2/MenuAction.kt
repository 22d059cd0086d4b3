package app.map2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Adjust
import androidx.compose.material.icons.filled.CallSplit
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material.icons.filled.Compare
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Label
import androidx.compose.material.icons.filled.Map
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Route
import androidx.compose.material.icons.filled.Satellite
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Straighten
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.vector.ImageVector
import app.share.screens.composeWith
import com.belvotra.control.R

/**
 * Everything the map screen's menus offer; MapActivity.onMenuAction dispatches on the ordinal, so
 * the order is fixed. The two switches (satellite, image map) show their state.
 */
enum class MenuAction(val label: Int, val icon: ImageVector, val isSwitch: Boolean = false) {
    /**
     * MapActivity dispatches on the ordinal, so new actions go at the end; reordering or inserting
     * in the middle changes what each existing menu row does.
     */
    AddImageCamera(R.string.menu_add_image_camera, Icons.Filled.CameraAlt),
    AddImageFile(R.string.menu_add_image_file, Icons.Filled.Image),
    AddImagePdf(R.string.menu_add_image_pdf, Icons.Filled.PictureAsPdf),
    AddCompareRoute(R.string.menu_compare, Icons.Filled.Compare),
    EditName(R.string.menu_edit_name, Icons.Filled.Edit),
    EditDistance(R.string.menu_edit_distance, Icons.Filled.Straighten),
    EditPoints(R.string.menu_edit_points, Icons.Filled.Adjust),
    EditTags(R.string.menu_edit_tags, Icons.Filled.Label),
    Calibrate(R.string.calibrate_button, Icons.Filled.Tune),
    Replay(R.string.menu_replay, Icons.Filled.PlayArrow),
    Split(R.string.menu_split, Icons.Filled.CallSplit),
    /**
     * The third argument marks the only two rows that get a trailing Switch.
     */
    SatelliteSwitch(R.string.menu_satellite, Icons.Filled.Satellite, true),
    ImageMapSwitch(R.string.menu_image_map, Icons.Filled.Map, true),
    ShareControlClub(R.string.menu_share_club, Icons.Filled.Groups),
    ShareImage(R.string.menu_share_image, Icons.Filled.Share),
    ShareVideo(R.string.menu_share_video, Icons.Filled.Movie),
    ShareGPX(R.string.menu_share_gpx, Icons.Filled.Route),
    ShareControl(R.string.menu_share_control, Icons.Filled.Description),
    ShareDallavia(R.string.menu_share_dallavia, Icons.Filled.CloudUpload),
    ShareDoma(R.string.menu_share_doma, Icons.Filled.CloudUpload);

    /** One menu row: icon and label, and for a switch its state. */
    @Composable
    @JvmName("menuItem")
    fun MenuItemView(onSelect: (MenuAction) -> Unit, checked: Boolean = false, enabled: Boolean = true) {
        // Clicking the row and toggling the switch both call onSelect(this), so the switch never
        // flips itself; it only shows the checked value the caller passes back in.
        DropdownMenuItem(
            text = { IconContentLambda(this, 0, 1).invoke(currentComposer, 0) },
            onClick = { onSelect(this) },
            leadingIcon = { IconContentLambda(this, 0, 2).invoke(currentComposer, 0) },
            trailingIcon = if (isSwitch) ({ Switch(checked, { onSelect(this) }, enabled = enabled) }) else null,
            enabled = enabled,
        )
    }

    /** The row's icon, for the slot lambdas (IconContentLambda) that hand over their composer. */
    fun Icon(composer: Composer, changed: Int) = composeWith(composer, changed) { Icon(icon, null) }

    /** The row's label, read through the composer's context. */
    @OptIn(InternalComposeApi::class)
    fun stringResource(composer: Composer, changed: Int): String = composer.consume(LocalContext).getString(label)

    /**
     * The same row for callers that hand over their composer; bits 2 and 4 of defaults leave
     * checked and enabled at their defaults.
     */
    fun MenuItemView(onSelect: (MenuAction) -> Unit, checked: Boolean, enabled: Boolean, composer: Composer, changed: Int, defaults: Int) =
        composeWith(composer, 0) {
            // Example: defaults 6 sets bits 2 and 4, so checked becomes false and enabled becomes
            // true whatever was passed in.
            MenuItemView(onSelect, checked && defaults and 2 == 0, enabled || defaults and 4 != 0)
        }
}
