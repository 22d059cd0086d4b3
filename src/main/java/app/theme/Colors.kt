package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/** Whether dark text reads better than light text on this colour. */
fun isLight(color: Color): Boolean = color.luminance() > 0.5f
