// Stand-in names: C7.a.F is Compose's rememberSaveable(inputs, saver, key, init) in its compiled form; C7.a.p is material
// icons' Filled.Menu.
package C7;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MenuKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.graphics.vector.ImageVector;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function0;
import y0.Mangled;

public final class a {
    private static final MethodHandle REMEMBER_SAVEABLE;

    static {
        try {
            REMEMBER_SAVEABLE = MethodHandles.lookup().findStatic(RememberSaveableKt.class, "rememberSaveable",
                    MethodType.methodType(Object.class, Object[].class, Saver.class, String.class, Function0.class,
                            Composer.class, int.class, int.class));
        } catch (ReflectiveOperationException e) {
            throw new LinkageError("rememberSaveable", e);
        }
    }

    public static Object F(Object[] inputs, Saver<?, ?> saver, String key, Function0<?> init, Composer composer,
            int changed, int defaults) {
        return Mangled.call(REMEMBER_SAVEABLE, inputs, saver, key, init, composer, changed,
                defaults | (key == null ? 4 : 0));
    }

    public static ImageVector p() {
        return MenuKt.getMenu(Icons.Filled.INSTANCE);
    }
}
