// Stand-in name: personsearchicon.PersonSearchIcon.cached is the field in which material icons keep Filled.PersonSearch once built.
package personsearchicon

import androidx.compose.ui.graphics.vector.ImageVector

object PersonSearchIcon {
    @JvmField var cached: ImageVector? = null
}
