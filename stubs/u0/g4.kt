// Stand-in name: u0.g4.c is material3's OutlinedTextFieldDefaults.colors with the focused and unfocused container
// colours given (packed Longs), called in its compiled form.
package u0

import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object g4 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun c(focusedContainer: Long, unfocusedContainer: Long, composer: Composer): TextFieldColors {
        val colors: @Composable () -> TextFieldColors = {
            OutlinedTextFieldDefaults.colors(
                focusedContainerColor = Color(focusedContainer.toULong()),
                unfocusedContainerColor = Color(unfocusedContainer.toULong()),
            )
        }
        return (colors as (Composer, Int) -> TextFieldColors)(composer, 0)
    }
}
