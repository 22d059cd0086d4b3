// Stand-in name: g.f_2 is Compose's PathBuilder under its obfuscated name, in the form the compiled icon code uses
// it (d starts a path at a point, T is the node list); each member adds the PathNode that the real builder adds.
package g

import androidx.compose.ui.graphics.vector.PathNode

class f_2 {
    @JvmField val T = ArrayList<PathNode>(32)

    private fun add(node: PathNode) = apply { T.add(node) }

    fun A(x: Float, y: Float) = add(PathNode.MoveTo(x, y))
    fun y(x: Float, y: Float) = add(PathNode.LineTo(x, y))
    fun z(dx: Float, dy: Float) = add(PathNode.RelativeLineTo(dx, dy))
    fun w(x: Float) = add(PathNode.HorizontalTo(x))
    fun x(dx: Float) = add(PathNode.RelativeHorizontalTo(dx))
    fun F(y: Float) = add(PathNode.VerticalTo(y))
    fun G(dy: Float) = add(PathNode.RelativeVerticalTo(dy))
    fun q(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = add(PathNode.CurveTo(x1, y1, x2, y2, x3, y3))
    fun r(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) =
        add(PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3))
    fun B(x1: Float, y1: Float, x2: Float, y2: Float) = add(PathNode.ReflectiveCurveTo(x1, y1, x2, y2))
    fun C(dx1: Float, dy1: Float, dx2: Float, dy2: Float) = add(PathNode.RelativeReflectiveCurveTo(dx1, dy1, dx2, dy2))
    fun o() = add(PathNode.Close)

    companion object {
        /** A new path that starts with a move to (x, y). */
        @JvmStatic
        fun d(x: Float, y: Float) = f_2().A(x, y)
    }
}
