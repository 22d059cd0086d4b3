/*
 * Draws a labelled value as a row: a bold small title followed by the value inside a round card
 * filled with the given color. The same color goes on to ItemTitleText so the value's text can
 * contrast with it.
 */
package app.mainscreen

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun ItemCardContent(
    title: String,
    value: String,
    color: Color,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(start = 8.dp, end = 4.dp),
            style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold),
        )
        // CircleShape on a card around one line of text gives a pill-shaped badge, and the
        // container color is its fill.
        Card(
            modifier = Modifier.padding(2.dp),
            shape = CircleShape,
            colors = CardDefaults.cardColors(containerColor = color),
        ) {
            ItemTitleText(
                text = value,
                color = color,
            )
        }
    }
}
