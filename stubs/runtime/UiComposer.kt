// Stand-in names: runtime.UiComposer and UiComposerImpl are the Compose runtime's Composer under renamed names.
package runtime

typealias UiComposer = androidx.compose.runtime.Composer
typealias UiComposerImpl = androidx.compose.runtime.Composer

fun UiComposer.isSkipping(): Boolean = skipping
