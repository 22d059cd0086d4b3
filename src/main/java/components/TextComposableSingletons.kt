package components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvotra.control.R

// Text slots shared by the account screens.
object TextComposableSingletons {
    /** The label of a text button that has no text of its own. */
    val fallbackButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.button_continue)) }
}
