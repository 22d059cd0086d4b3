// Stand-in name: L0.d_2 is Compose UI's Alignment under its obfuscated name.
package L0

typealias d_2 = androidx.compose.ui.Alignment
