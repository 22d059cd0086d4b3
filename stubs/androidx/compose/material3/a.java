// Stand-in name: material3's R8 facade "a": a.a is Switch (checked, onCheckedChange, modifier, thumbContent, enabled,
// colors, interactionSource) in its compiled form, the parameters after onCheckedChange left at their defaults.
package androidx.compose.material3;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class a {
    private static final int DEFAULTS = 0b1111100;

    @SuppressWarnings("unchecked")
    public static void a(boolean checked, Object onCheckedChange, Modifier modifier,
            Function2<? super Composer, ? super Integer, Unit> thumbContent, boolean enabled, SwitchColors colors,
            MutableInteractionSource interactionSource, Composer composer, int changed) {
        SwitchKt.Switch(checked, (Function1<? super Boolean, Unit>) onCheckedChange, modifier, thumbContent, enabled,
                colors, interactionSource, composer, changed, DEFAULTS);
    }
}
