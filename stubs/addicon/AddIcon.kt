// Stand-in name: addicon.AddIcon.get is material icons' Filled.Add.
package addicon

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add

object AddIcon {
    fun get() = Icons.Filled.Add
}
