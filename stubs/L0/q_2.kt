// Stand-in name: L0.q_2 is Compose UI's Modifier under its obfuscated name.
package L0

typealias q_2 = androidx.compose.ui.Modifier
