package app.share.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs [content] in the composition of [composer]: the entry for callers that hand over the
 * composer and changed flags themselves.
 */
fun composeWith(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    // The cast works only if content can be called with (Composer, Int); any other shape throws
    // ClassCastException at the call.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}
