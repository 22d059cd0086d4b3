// Stand-in name: u0.x3_2.b is material3's Slider (value, onValueChange, modifier, enabled, valueRange, steps,
// onValueChangeFinished, colors, interactionSource) in its compiled form.
package u0;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;

public final class x3_2 {
    @SuppressWarnings("unchecked")
    public static void b(float value, Object onValueChange, Modifier modifier, boolean enabled,
            ClosedFloatingPointRange<Float> valueRange, int steps, Function0<Unit> onValueChangeFinished,
            SliderColors colors, MutableInteractionSource interactionSource, Composer composer, int changed,
            int defaults) {
        SliderKt.Slider(value, (Function1<? super Float, Unit>) onValueChange, modifier, enabled, valueRange, steps,
                onValueChangeFinished, colors, interactionSource, composer, changed, defaults);
    }
}
