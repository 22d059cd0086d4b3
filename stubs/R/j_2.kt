// Stand-in names: Compose animation's AnimatedContentScope (R.j_2), AnimatedContentTransitionScope (R.o_2),
// EnterTransition (R.S_2) and ExitTransition (R.T_2) under their obfuscated names. Kotlin callers reach the members
// through `import R.*`.
package R

import androidx.compose.animation.AnimatedContentTransitionScope

typealias j_2 = androidx.compose.animation.AnimatedContentScope
typealias o_2 = AnimatedContentTransitionScope<Any?>
typealias S_2 = androidx.compose.animation.EnterTransition
typealias T_2 = androidx.compose.animation.ExitTransition

fun AnimatedContentTransitionScope<*>.a(): Any? = initialState
fun AnimatedContentTransitionScope<*>.c(): Any? = targetState
