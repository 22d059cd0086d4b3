// Stand-in names: the Compose runtime's Composer (y0.m_2; ComposerImpl is y0.p_2) and state types under their
// obfuscated names. Kotlin callers reach the members through `import y0.*`; each hands on to the real Composer.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package y0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.State

typealias m_2 = Composer
/**
 * Unlike the runtime's ComposerImpl class, p_2 is only the Composer interface, so members beyond
 * Composer's are not reachable through it.
 */
typealias p_2 = Composer
typealias Y_2 = MutableState<Any?>
typealias S0_2 = State<Any?>
typealias k0_2 = CompositionLocalMap
typealias T0_2 = ProvidableCompositionLocal<Any?>
typealias o0 = ScopeUpdateScope
typealias o_2 = androidx.compose.runtime.CompositionContext

fun Composer.x(): Boolean = skipping
fun Composer.L() = skipToGroupEnd()
fun Composer.T(key: Int): Composer = startRestartGroup(key)
fun Composer.r(): ScopeUpdateScope? = endRestartGroup()
fun Composer.S(key: Int) = startReplaceGroup(key)
fun Composer.R(key: Int) = startReplaceableGroup(key)
fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.G(): Any? = rememberedValue()
fun Composer.b0(value: Any?) = updateRememberedValue(value)
fun Composer.f(value: Any?): Boolean = changed(value)
fun Composer.h(value: Any?): Boolean = changedInstance(value)
fun Composer.d(value: Int): Boolean = changed(value)
fun Composer.g(value: Boolean): Boolean = changed(value)
fun Composer.k(local: CompositionLocal<*>): Any? = consume(local)
fun Composer.m(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.V() = startReusableNode()
fun Composer.l(factory: Function0<*>) = createNode(factory)
fun Composer.e0() = useNode()
val Composer.O: Boolean get() = inserting
val Composer.P_3: Int get() = compoundKeyHash

/** The restart lambda of a scope: setting it hands on to updateScope. */
@Suppress("UNCHECKED_CAST")
var ScopeUpdateScope.d: Function2<*, *, *>?
    get() = null
    set(block) = updateScope(block as (Composer, Int) -> Unit)
