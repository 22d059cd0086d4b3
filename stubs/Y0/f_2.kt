// Stand-in names: Compose's ImageVector (Y0.f_2), the arc path node (Y0.i_2) and the relative move node (Y0.v_2)
// under their obfuscated names.
package Y0

typealias f_2 = androidx.compose.ui.graphics.vector.ImageVector
typealias i_2 = androidx.compose.ui.graphics.vector.PathNode.ArcTo
typealias v_2 = androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo
