package app.mainscreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/**
 * Small buttons of the run list.
 */
object ButtonComposables {
    @Composable
    fun PlusButton(onClick: () -> Unit) {
        // "Add" is the icon's content description, the text screen readers announce for this
        // button.
        IconButton(onClick = onClick) { Icon(Icons.Filled.Add, "Add") }
    }
}
