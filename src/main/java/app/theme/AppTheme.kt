package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.share.screens.composeWith
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/** The app's Material theme: the dark or the light colour scheme. */
@Composable
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    // Uses Material's default dark and light schemes unchanged, so no app colour enters here.
    MaterialTheme(colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme(), content = content)
}

/** The compiled form, for callers that hand over the composer and changed flags themselves. */
@Suppress("UNCHECKED_CAST")
fun AppTheme(darkTheme: Boolean, content: Any, composer: Composer, changed: Int) = composeWith(composer, changed) {
    // content must be a (Composer, Int) lambda, or the cast throws when the theme draws. Passing 0
    // as its changed flags gives it no knowledge of its arguments.
    AppTheme(darkTheme) { (content as (Composer, Int) -> Any?)(currentComposer, 0) }
}

/** The app's theme following the system's dark mode setting. */
@Composable
fun ControlTheme(content: @Composable () -> Unit) {
    // isSystemInDarkTheme is read on each composition, so the scheme follows a change of the
    // system setting.
    AppTheme(isSystemInDarkTheme(), content)
}

/** The red-orange of the club and subscription cards. */
val AccentColor = Color(0xFFFF6D00)

/** The dark shade laid over card images under their text. */
val OverlayColor = Color(0xFF101820)

/** The font of the cards' titles. */
val TitleFontFamily = FontFamily.SansSerif

/** The button of a connected service. */
val EnabledServiceColor = Color(0xFF2E7D32)

/** The button of a service that is not connected. */
val DisabledServiceColor = Color(0xFF546E7A)

/** The border of the profile's outlined buttons. */
val ButtonBorderColor = Color(0xFFB0BEC5)
