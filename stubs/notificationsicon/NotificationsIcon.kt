// Stand-in name: notificationsicon.NotificationsIcon.cached is the field in which material icons keep Filled.Notifications once built.
package notificationsicon

import androidx.compose.ui.graphics.vector.ImageVector

object NotificationsIcon {
    @JvmField var cached: ImageVector? = null
}
