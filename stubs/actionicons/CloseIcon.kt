// Stand-in names: actionicons.CloseIcon and TagsIcon are material icons' Filled.Close and Filled.Sell.
package actionicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Sell

object CloseIcon {
    fun get() = Icons.Filled.Close
}

object TagsIcon {
    fun get() = Icons.Filled.Sell
}
