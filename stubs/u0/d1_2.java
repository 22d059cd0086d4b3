// Stand-in name: u0.d1_2.a is material3's ExtendedFloatingActionButton(text, icon, onClick, ...) in its compiled form
// (the parameters passed as null take their defaults).
package u0;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.FloatingActionButtonElevation;
import androidx.compose.material3.FloatingActionButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import y0.Mangled;

public final class d1_2 {
    private static final MethodHandle EXTENDED_FAB = Mangled.of(FloatingActionButtonKt.class,
            "ExtendedFloatingActionButton-ElI5-7k", Function2.class, Function2.class, Function0.class, Modifier.class,
            boolean.class, Shape.class, long.class, long.class, FloatingActionButtonElevation.class,
            MutableInteractionSource.class, Composer.class, int.class, int.class);

    public static void a(Object text, Object icon, Object onClick, Modifier modifier, boolean expanded, Shape shape,
            long containerColor, long contentColor, FloatingActionButtonElevation elevation,
            MutableInteractionSource interactionSource, Composer composer, int changed) {
        // expanded and both colours always go through as given; only null arguments get a default
        // bit.
        int defaults = (modifier == null ? 8 : 0) | (shape == null ? 32 : 0) | (elevation == null ? 256 : 0)
                | (interactionSource == null ? 512 : 0);
        Mangled.call(EXTENDED_FAB, text, icon, onClick, modifier, expanded, shape, containerColor, contentColor,
                elevation, interactionSource, composer, changed, defaults);
    }
}
