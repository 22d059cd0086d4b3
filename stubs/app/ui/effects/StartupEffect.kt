// Stand-in name: app.ui.effects.StartupEffect is Compose's LaunchedEffect(key, block) in its compiled form.
package app.ui.effects

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import app.share.screens.composeWith
import kotlinx.coroutines.CoroutineScope

fun StartupEffect(key: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer, changed: Int) =
    composeWith(composer, changed) { LaunchedEffect(key, block) }
