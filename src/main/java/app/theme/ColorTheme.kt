package app.theme

import androidx.compose.ui.graphics.Color

/** App colours in the packed form that Compose's colour parameters take. */
object ColorTheme {
    /** The accent: new tags and the add buttons. */
    @JvmField
    val Accent: Long = Color(0xFFEF6C00).value.toLong()

    /** The edit icons of the run's notes and link. */
    val iconTint: Color = Color(0xFF757575)

    /** The outline of a Dallavia event card in the dark and the light theme, and of the chosen one. */
    val nightOutline = Color(0xFF757575)

    /**
     * The outline in the light theme.
     */
    val dayOutline = Color(0xFFBDBDBD)

    /**
     * The outline of the chosen card. It is the same colour as Accent.
     */
    val highlight = Color(0xFFEF6C00)

    /** Warnings such as a billing issue of the subscription. */
    val warning = Color(0xFFD84315)
}
