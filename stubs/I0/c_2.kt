// Stand-in names: Compose's saveable-state types (SaverScope, SaveableStateHolder, SaveableStateRegistry) under their
// obfuscated names. Kotlin callers reach the members through `import I0.*`.
package I0

import androidx.compose.runtime.saveable.SaveableStateHolder

typealias c_2 = androidx.compose.runtime.saveable.SaverScope
typealias i_2 = SaveableStateHolder
typealias d_2 = SaveableStateHolder
typealias l_2 = androidx.compose.runtime.saveable.SaveableStateRegistry

fun SaveableStateHolder.d(key: Any) = removeState(key)
