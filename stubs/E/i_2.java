// Stand-in name: E.i_2 holds Compose UI functions (stringResource, Modifier.border) under their obfuscated names;
// each hands on to the real one.
package E;

import androidx.compose.foundation.BorderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.res.StringResources_androidKt;
import java.lang.invoke.MethodHandle;
import y0.Mangled;

public final class i_2 {
    private static final MethodHandle BORDER =
            Mangled.of(BorderKt.class, "border-xT4_qwU", Modifier.class, float.class, long.class, Shape.class);

    public static String I(Composer composer, int id) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static String H(int id, Object[] args, Composer composer) {
        return StringResources_androidKt.stringResource(id, args, composer, 0);
    }

    /** Modifier.border(width dp, color, shape). */
    public static Modifier j(Modifier modifier, float width, long color, Shape shape) {
        return (Modifier) Mangled.call(BORDER, modifier, width, color, shape);
    }
}
