// Stand-in names: navigation's NavBackStackEntry (I3.j_2), NavHostController (I3.J_2) and NavGraph (I3.F_2) under
// their obfuscated names. Kotlin callers reach the members through `import I3.*`.
package I3

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

typealias j_2 = NavBackStackEntry
typealias J_2 = androidx.navigation.NavHostController
typealias F_2 = NavGraph

val NavBackStackEntry.Y: String get() = id
val NavBackStackEntry.U: NavDestination get() = destination

fun NavController.t(): Bundle? = saveState()
fun NavController.h(): NavGraph = graph
