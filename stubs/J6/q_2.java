// Stand-in name: J6.q_2 is Compose's PathBuilder in the form the compiled icon code uses it (T is its node list; the
// constructor's arguments are the list's initial size and a flag that the real builder does not take).
package J6;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import java.util.List;

public final class q_2 {
    private final PathBuilder builder = new PathBuilder();
    public final List<PathNode> T = builder.getNodes();

    @SuppressWarnings("unused")
    public q_2(int initialSize, boolean flag) {
    }

    public void A(float x, float y) { builder.moveTo(x, y); }
    public void y(float x, float y) { builder.lineTo(x, y); }
    public void z(float dx, float dy) { builder.lineToRelative(dx, dy); }
    public void w(float x) { builder.horizontalLineTo(x); }
    public void x(float dx) { builder.horizontalLineToRelative(dx); }
    public void F(float y) { builder.verticalLineTo(y); }
    public void G(float dy) { builder.verticalLineToRelative(dy); }
    public void q(float x1, float y1, float x2, float y2, float x3, float y3) { builder.curveTo(x1, y1, x2, y2, x3, y3); }
    public void r(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3);
    }
    public void B(float x1, float y1, float x2, float y2) { builder.reflectiveCurveTo(x1, y1, x2, y2); }
    public void C(float dx1, float dy1, float dx2, float dy2) { builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2); }
    /** arcToRelative with no rotation and a small arc. */
    public void m(float a, float b, float dx, float dy, boolean isPositiveArc) {
        builder.arcToRelative(a, b, 0f, false, isPositiveArc, dx, dy);
    }
    public void o() { builder.close(); }
}
