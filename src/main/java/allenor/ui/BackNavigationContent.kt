/*
 * Draws one of two back-navigation pieces. Variant 0 shows a string resource as text, and any
 * other variant shows an auto-mirrored back arrow that flips in right-to-left layouts.
 */
package allenor.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

class BackNavigationContent(
    val variant: Int
) {

    @Composable
    fun Content() {
        when (variant) {
            0 -> Text(text = stringResource(2132017884))
            else -> Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
        }
    }

    companion object {
        /**
         * BACK_NAVIGATION is the text title and BACK_NAVIGATION_ALT the icon. Both are shared
         * single instances.
         */
        val BACK_NAVIGATION = BackNavigationContent(0)
        val BACK_NAVIGATION_ALT = BackNavigationContent(1)
    }
}
