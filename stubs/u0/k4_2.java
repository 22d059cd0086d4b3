// Stand-in name: u0.k4_2.a is material3's TextField(String value, ...) in its compiled form; the parameters after the
// modifier that are passed as null, false or 0 take their defaults.
package u0;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class k4_2 {
    public static void a(String value, Object onValueChange, Modifier modifier, boolean enabled, boolean readOnly,
            TextStyle textStyle, Object label, Object placeholder, Object leadingIcon, Object trailingIcon,
            Object prefix, Object suffix, Object supportingText, boolean isError,
            VisualTransformation visualTransformation, KeyboardOptions keyboardOptions,
            KeyboardActions keyboardActions, boolean singleLine, int maxLines, int minLines,
            MutableInteractionSource interactionSource, Shape shape, TextFieldColors colors, Composer composer,
            int changed, int changed1, int changed2) {
        // Unlike TextField, a false enabled sets its default bit, so the field stays enabled; a
        // maxLines or minLines of 0 also takes the default.
        int defaults = (modifier == null ? 1 << 2 : 0) | (enabled ? 0 : 1 << 3) | (readOnly ? 0 : 1 << 4)
                | (textStyle == null ? 1 << 5 : 0) | (label == null ? 1 << 6 : 0) | (placeholder == null ? 1 << 7 : 0)
                | (leadingIcon == null ? 1 << 8 : 0) | (trailingIcon == null ? 1 << 9 : 0)
                | (prefix == null ? 1 << 10 : 0) | (suffix == null ? 1 << 11 : 0)
                | (supportingText == null ? 1 << 12 : 0) | (isError ? 0 : 1 << 13)
                | (visualTransformation == null ? 1 << 14 : 0) | (keyboardOptions == null ? 1 << 15 : 0)
                | (keyboardActions == null ? 1 << 16 : 0) | (singleLine ? 0 : 1 << 17) | (maxLines == 0 ? 1 << 18 : 0)
                | (minLines == 0 ? 1 << 19 : 0) | (interactionSource == null ? 1 << 20 : 0)
                | (shape == null ? 1 << 21 : 0) | (colors == null ? 1 << 22 : 0);
        TextFieldKt.TextField(value, (Function1) onValueChange, modifier, enabled, readOnly, textStyle,
                (Function2) label, (Function2) placeholder, (Function2) leadingIcon, (Function2) trailingIcon,
                (Function2) prefix, (Function2) suffix, (Function2) supportingText, isError, visualTransformation,
                keyboardOptions, keyboardActions, singleLine, maxLines, minLines, interactionSource, shape, colors,
                composer, changed, changed1, changed2, defaults);
    }
}
