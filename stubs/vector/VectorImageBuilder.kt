// Stand-in name: vector.VectorImageBuilder is Compose's ImageVector.Builder (with its default-mask constructor).
package vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

class VectorImageBuilder(
    name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float,
    tint: Long, blendMode: Int, autoMirror: Boolean, defaults: Int,
) {
    /**
     * Drops tint, blendMode and defaults; Compose's builder defaults apply instead.
     */
    private val builder = ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    fun build(): ImageVector = builder.build()

    companion object {
        fun addPath(builder: VectorImageBuilder, nodes: List<*>, fillType: Int, fill: Brush) {
            @Suppress("UNCHECKED_CAST")
            builder.builder.addPath(
                nodes as List<PathNode>,
                pathFillType = if (fillType == 0) PathFillType.NonZero else PathFillType.EvenOdd,
                fill = fill,
            )
        }
    }
}
