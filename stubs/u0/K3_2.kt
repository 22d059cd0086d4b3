// Stand-in name: u0.K3_2 is material3's SnackbarHostState under its obfuscated name.
package u0

typealias K3_2 = androidx.compose.material3.SnackbarHostState
