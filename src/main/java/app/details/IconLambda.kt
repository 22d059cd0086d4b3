/*
 * Draws one outlined Material icon as composable content, chosen by the index fixed at
 * construction. Index 2 draws nothing. The companion holds one shared instance for each index from
 * 0 to 4, each built with arity 2.
 */
package app.details

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.theme.ColorTheme
import kotlin.jvm.internal.Lambda
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.PictureInPicture

// Icon content; the instance's index selects which icon is shown.
class IconLambda(arity: Int, private val index: Int) : Lambda<Unit>(arity), @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (index) {
            0 -> {
                Icon(imageVector = Icons.Outlined.PictureInPicture, contentDescription = "Bubble Position")
            }
            3 -> {
                Icon(imageVector = Icons.Outlined.Edit, contentDescription = "Edit link", tint = ColorTheme.iconTint)
            }
            1 -> {
                Icon(imageVector = Icons.Outlined.Close, contentDescription = "Close")
            }
            // noOpContent emits no composable, so its slot stays empty.
            2 -> {
                // Do nothing
            }
            else -> {
                // Index 4 (editIcon) lands here. It matches index 3 in icon and tint and differs
                // only in its content description.
                Icon(imageVector = Icons.Outlined.Edit, contentDescription = "Edit", tint = ColorTheme.iconTint)
            }
        }
    }

    companion object {
        val bubblePositionIcon = IconLambda(2, 0)
        val closeIcon = IconLambda(2, 1)
        val noOpContent = IconLambda(2, 2)
        val editLinkIcon = IconLambda(2, 3)
        val editIcon = IconLambda(2, 4)
    }
}
