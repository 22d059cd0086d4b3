// Stand-in name: u0.S_2 is material3's BottomSheetScaffoldState under its obfuscated name.
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package u0

typealias S_2 = androidx.compose.material3.BottomSheetScaffoldState
