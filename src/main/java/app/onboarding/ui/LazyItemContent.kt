/*
 * Emits a full-width button with empty content inside a lazy list item. Mode selects between two
 * layouts, and every mode value other than 0 gets the second one.
 */
package app.onboarding.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Lazy list item showing a full-width button; mode picks the layout
class LazyItemContent(
    private val mode: Int,
    private val onClick: () -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        // Any mode other than 0 centres the button at its own width and adds 50dp of padding above
        // and 16dp below.
        when (mode) {
            // Mode 0 stretches the button and pads it 16dp on each side.
            0 -> Button(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
            ) { }
            else -> Button(
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .padding(top = 50.dp, bottom = 16.dp)
            ) { }
        }
    }
}
