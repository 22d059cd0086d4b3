package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.share.screens.composeWith

/** [AppTheme] for callers that hand over the composer and changed flags themselves, as compiled composables do. */
@Suppress("UNCHECKED_CAST")
fun AppTheme(darkTheme: Boolean, content: Function2<*, *, *>, composer: Composer, changed: Int) =
    composeWith(composer, changed) { AppTheme(darkTheme, content as @Composable () -> Unit) }
