// Stand-in name: clubicons.PostToClubIcon is the post-to-club icon, here material icons' Filled.Groups.
package clubicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Groups

object PostToClubIcon {
    fun get() = Icons.Filled.Groups
}
