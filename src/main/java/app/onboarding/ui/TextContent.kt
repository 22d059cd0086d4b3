/*
 * A composable holder that renders its stored string as a Text element.
 */
package app.onboarding.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Shows the given text
class TextContent(private val fallback: String) {
    @Composable
    fun Content() {
        Text(text = fallback)
    }
}
