// Stand-in name: Y.x0_2 is foundation's PaddingValues under its obfuscated name.
package Y

typealias x0_2 = androidx.compose.foundation.layout.PaddingValues
