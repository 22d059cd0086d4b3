// Stand-in name: u0.m_2.b is material3's DropdownMenuItem in its compiled form.
package u0;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class m_2 {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void b(Object text, Function0 onClick, Modifier modifier, Object leadingIcon, Object trailingIcon,
            boolean enabled, MenuItemColors colors, PaddingValues contentPadding,
            MutableInteractionSource interactionSource, Composer composer, int changed, int defaults) {
        AndroidMenu_androidKt.DropdownMenuItem((Function2) text, onClick, modifier, (Function2) leadingIcon,
                (Function2) trailingIcon, enabled, colors, contentPadding, interactionSource, composer, changed, defaults);
    }
}
