package theme

import androidx.compose.ui.graphics.Color

/** The fill of the launcher screen's floating button. */
val FabContainerColor = Color(0xFFEF6C00)
