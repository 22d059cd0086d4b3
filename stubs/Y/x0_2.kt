// Stand-in name: Y.x0_2 is foundation's PaddingValues under its obfuscated name.
package Y

typealias x0_2 = androidx.compose.foundation.layout.PaddingValues

/** calculateTopPadding, as a plain number like the other compiled Dp values. */
fun x0_2.b(): Float = calculateTopPadding().value
