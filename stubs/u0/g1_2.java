// Stand-in name: u0.g1_2.b is material3's Icon(ImageVector, ...) in its compiled form.
package u0;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import java.lang.invoke.MethodHandle;
import y0.Mangled;

public final class g1_2 {
    private static final MethodHandle ICON = Mangled.of(IconKt.class, "Icon-ww6aTOc", ImageVector.class, String.class,
            Modifier.class, long.class, Composer.class, int.class, int.class);

    public static void b(ImageVector icon, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed, int defaults) {
        Mangled.call(ICON, icon, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
