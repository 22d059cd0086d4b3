// Stand-in name: tagicons.TagsEditIcon is the edit-tags icon, here material icons' Filled.NewLabel.
package tagicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NewLabel

object TagsEditIcon {
    fun get() = Icons.Filled.NewLabel
}
