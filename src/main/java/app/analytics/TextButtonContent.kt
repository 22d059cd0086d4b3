/*
 * Emits one Text showing the localized save string; the RowScope receiver means it can only be
 * called inside row content.
 */
package app.analytics

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvotra.control.R

@Composable
fun RowScope.TextButtonContent() {

    Text(
        text = stringResource(R.string.save)
    )

}
