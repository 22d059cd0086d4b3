// Stand-in name: E7.e_2.j is navigation's NavDestination.hierarchy under its obfuscated name.
package E7

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy

object e_2 {
    @JvmStatic fun j(destination: NavDestination): Sequence<NavDestination> = destination.hierarchy
}
