// Stand-in names: Compose UI unit types under their obfuscated names: LayoutDirection (H1.k) and Density (H1.b_2).
package H1

typealias k = androidx.compose.ui.unit.LayoutDirection
typealias b_2 = androidx.compose.ui.unit.Density
