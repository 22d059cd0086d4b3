package app.support

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.auth.AccountScreenItem

/** A button showing [icon] followed by [text] (AccountScreenItem kind 3). */
@Composable
fun IconLabelButton(icon: ImageVector, text: String, onClick: () -> Unit, modifier: Modifier) {
    // The Button's RowScope is passed on, so the icon and text are laid out in its row.
    Button(onClick, modifier) { AccountScreenItem(icon, text, 0, 3)(this, currentComposer, 0) }
}
