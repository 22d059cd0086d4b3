package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** A centred message for a screen that has nothing to show: icon, title, text and one button. */
@Composable
fun EmptyStateMessage(
    modifier: Modifier,
    title: String,
    message: String,
    icon: ImageVector,
    buttonText: String,
    onClick: () -> Unit,
) {
    // The padding comes after the caller's modifier, so it lies inside any size or background the
    // caller sets.
    Column(
        modifier.padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // No content description, as the title below tells the same.
        Icon(icon, null, Modifier.size(64.dp))
        Text(title, style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center)
        Text(message, textAlign = TextAlign.Center)
        Button(onClick) { Text(buttonText) }
    }
}
