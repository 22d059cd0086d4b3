// Stand-in name: u0.U_2.a is material3's ButtonDefaults.buttonColors(containerColor, contentColor) in its compiled
// form (the disabled colours take their defaults).
package u0;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.runtime.Composer;
import java.lang.invoke.MethodHandle;
import y0.Mangled;

public final class U_2 {
    private static final MethodHandle BUTTON_COLORS = Mangled.of(ButtonDefaults.class, "buttonColors-ro_MJ88",
            long.class, long.class, long.class, long.class, Composer.class, int.class, int.class);

    public static ButtonColors a(long containerColor, long contentColor, Composer composer, int changed) {
        return (ButtonColors) Mangled.call(BUTTON_COLORS, ButtonDefaults.INSTANCE, containerColor, contentColor, 0L, 0L,
                composer, changed, 12);
    }
}
