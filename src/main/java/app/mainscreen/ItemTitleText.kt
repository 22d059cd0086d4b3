/*
 * Renders bold small label text whose color is chosen to contrast with a background color from the
 * caller, not taken from the theme.
 */
package app.mainscreen

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.isLight

@Composable
fun ItemTitleText(
    text: String,
    color: Color,
) {
    // Black text when isLight judges the background light, white otherwise; the color argument is
    // the background.
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 8.dp),
        style = MaterialTheme.typography.labelSmall.copy(
            color = if (isLight(color)) Color.Black else Color.White,
            fontWeight = FontWeight.Bold,
        ),
    )
}
