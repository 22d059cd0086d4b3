// Stand-in names: navigation-compose's ComposeNavigator (K3.i_2) and its Destination (K3.h_2) under their obfuscated
// names; the members hand on to their internal properties (isPop, the four transitions).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package K3

import androidx.compose.runtime.MutableState
import androidx.navigation.compose.ComposeNavigator

typealias i_2 = ComposeNavigator
typealias h_2 = ComposeNavigator.Destination

internal val ComposeNavigator.c: MutableState<Boolean> get() = isPop
@Suppress("UNCHECKED_CAST")
internal val ComposeNavigator.Destination.f0 get() = enterTransition as ((Any?) -> Any?)?
@Suppress("UNCHECKED_CAST")
internal val ComposeNavigator.Destination.g0 get() = exitTransition as ((Any?) -> Any?)?
@Suppress("UNCHECKED_CAST")
internal val ComposeNavigator.Destination.h0 get() = popEnterTransition as ((Any?) -> Any?)?
@Suppress("UNCHECKED_CAST")
internal val ComposeNavigator.Destination.i0 get() = popExitTransition as ((Any?) -> Any?)?
