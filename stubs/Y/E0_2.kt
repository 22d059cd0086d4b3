// Stand-in names: foundation's layout scopes (RowScope, ColumnScope) under their obfuscated names.
package Y

typealias E0_2 = androidx.compose.foundation.layout.RowScope
typealias D_2 = androidx.compose.foundation.layout.ColumnScope
