// Stand-in name: menuicon.MenuIcon.cached is the field in which material icons keep Filled.Menu once built.
package menuicon

import androidx.compose.ui.graphics.vector.ImageVector

object MenuIcon {
    @JvmField var cached: ImageVector? = null
}
