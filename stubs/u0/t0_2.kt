// Stand-in name: u0.t0_2 holds material3's colour-scheme helpers (LocalColorScheme, fromToken, contentColorFor) under
// their obfuscated names; colours are packed Longs, as the compiled calls pass them.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package u0

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.fromToken
import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color

object t0_2 {
    @JvmField val a: ProvidableCompositionLocal<ColorScheme> = LocalColorScheme

    @JvmStatic internal fun c(colorScheme: ColorScheme, token: ColorSchemeKeyTokens): Long = colorScheme.fromToken(token).value.toLong()

    @JvmStatic fun a(colorScheme: ColorScheme, backgroundColor: Long): Long =
        colorScheme.contentColorFor(Color(backgroundColor.toULong())).value.toLong()
}
