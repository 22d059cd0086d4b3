// Stand-in name: foundation's LazyItemScope (Z.d_2) under its obfuscated name.
package Z

typealias d_2 = androidx.compose.foundation.lazy.LazyItemScope
