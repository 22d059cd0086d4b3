// Stand-in name: Y0.e_2 is Compose's ImageVector.Builder in the form the compiled icon code uses it (constructor with a
// default mask, b() builds, a() adds a filled path); it hands on to the real builder.
package Y0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/** The tint and blend mode are left at their defaults, as in every compiled call (mask 96). */
@Suppress("UNUSED_PARAMETER")
class e_2(
    name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float,
    tint: Long, blendMode: Int, autoMirror: Boolean, defaults: Int,
) {
    private val builder = ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    fun b(): ImageVector = builder.build()

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun a(builder: e_2, nodes: List<*>, fillType: Int, fill: Brush) {
            builder.builder.addPath(
                nodes as List<PathNode>,
                pathFillType = if (fillType == 0) PathFillType.NonZero else PathFillType.EvenOdd,
                fill = fill,
            )
        }
    }
}
