// Stand-in name: u0.K2_2 holds material3's CircularProgressIndicator (a: with a progress lambda, b: indeterminate) in
// its compiled form (the default mask selects the parameters left at their defaults).
package u0;

import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function0;
import y0.Mangled;

public final class K2_2 {
    private static final MethodHandle DETERMINATE = Mangled.of(ProgressIndicatorKt.class,
            "CircularProgressIndicator-IyT6zlY", Function0.class, Modifier.class, long.class, float.class, long.class,
            int.class, float.class, Composer.class, int.class, int.class);
    private static final MethodHandle INDETERMINATE = Mangled.of(ProgressIndicatorKt.class,
            "CircularProgressIndicator-LxG7B9w", Modifier.class, long.class, float.class, long.class, int.class,
            Composer.class, int.class, int.class);

    /** The arguments left at 0 take their defaults. */
    public static void a(Function0<Float> progress, Modifier modifier, long color, float strokeWidth, long trackColor,
            int strokeCap, float gapSize, Composer composer, int changed) {
        // So transparent black (0L), 0.dp widths and StrokeCap.Butt (0) cannot be passed; they get
        // the defaults.
        int defaults = (modifier == null ? 2 : 0) | (color == 0L ? 4 : 0) | (strokeWidth == 0f ? 8 : 0)
                | (trackColor == 0L ? 16 : 0) | (strokeCap == 0 ? 32 : 0) | (gapSize == 0f ? 64 : 0);
        Mangled.call(DETERMINATE, progress, modifier, color, strokeWidth, trackColor, strokeCap, gapSize, composer,
                changed, defaults);
    }

    public static void b(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap,
            Composer composer, int changed, int defaults) {
        Mangled.call(INDETERMINATE, modifier, color, strokeWidth, trackColor, strokeCap, composer, changed, defaults);
    }
}
