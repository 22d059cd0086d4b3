package ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** A paragraph of the subscription terms under the screen's list. */
@Composable
fun SectionHeader(@StringRes id: Int) {
    // The id must name a string resource. bodySmall keeps the terms smaller than the list above.
    Text(stringResource(id), Modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = MaterialTheme.typography.bodySmall)
}
