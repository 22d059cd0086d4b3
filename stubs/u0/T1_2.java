// Stand-in name: u0.T1_2.a is material3's ModalBottomSheet in its compiled form (the default mask selects the
// parameters left at their defaults).
package u0;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.ModalBottomSheetProperties;
import androidx.compose.material3.ModalBottomSheet_androidKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import y0.Mangled;

public final class T1_2 {
    private static final MethodHandle SHEET = Mangled.of(ModalBottomSheet_androidKt.class, "ModalBottomSheet-dYc4hso",
            Function0.class, Modifier.class, SheetState.class, float.class, Shape.class, long.class, long.class,
            float.class, long.class, Function2.class, WindowInsets.class, ModalBottomSheetProperties.class,
            Function3.class, Composer.class, int.class, int.class, int.class);

    public static void a(Function0<?> onDismissRequest, Modifier modifier, SheetState sheetState, float sheetMaxWidth,
            Shape shape, long containerColor, long contentColor, float tonalElevation, long scrimColor,
            Function2<?, ?, ?> dragHandle, WindowInsets contentWindowInsets, ModalBottomSheetProperties properties,
            Function3<?, ?, ?, ?> content, Composer composer, int changed, int changed1, int defaults) {
        Mangled.call(SHEET, onDismissRequest, modifier, sheetState, sheetMaxWidth, shape, containerColor, contentColor,
                tonalElevation, scrimColor, dragHandle, contentWindowInsets, properties, content, composer, changed,
                changed1, defaults);
    }
}
