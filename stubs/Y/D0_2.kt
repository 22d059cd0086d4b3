// Stand-in name: the measure policy of foundation's Row (Y.D0_2, made by Y.C0_2.b) under its obfuscated name.
package Y

typealias D0_2 = androidx.compose.ui.layout.MeasurePolicy
