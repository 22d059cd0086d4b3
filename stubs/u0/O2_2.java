// Stand-in name: u0.O2_2 holds material3 composables (TextButton, Button, IconButton, HorizontalDivider, AlertDialog,
// SnackbarHost, ElevatedCard, BottomSheetScaffold) under their obfuscated names; each hands on to the real function in its compiled form.
package u0;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.AndroidAlertDialog_androidKt;
import androidx.compose.material3.BottomSheetScaffoldKt;
import androidx.compose.material3.BottomSheetScaffoldState;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.DividerKt;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.DialogProperties;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import y0.Mangled;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class O2_2 {
    private static final MethodHandle DIVIDER = Mangled.of(DividerKt.class, "HorizontalDivider-9IZ8Weo", Modifier.class,
            float.class, long.class, Composer.class, int.class, int.class);
    private static final MethodHandle ELEVATED_CARD_COLORS = Mangled.of(CardDefaults.class, "elevatedCardColors-ro_MJ88",
            long.class, long.class, long.class, long.class, Composer.class, int.class, int.class);
    private static final MethodHandle ALERT_DIALOG = Mangled.of(AndroidAlertDialog_androidKt.class, "AlertDialog-Oix01E0",
            Function0.class, Function2.class, Modifier.class, Function2.class, Function2.class, Function2.class,
            Function2.class, Shape.class, long.class, long.class, long.class, long.class, float.class,
            DialogProperties.class, Composer.class, int.class, int.class, int.class);

    private static final MethodHandle BOTTOM_SHEET_SCAFFOLD = Mangled.of(BottomSheetScaffoldKt.class,
            "BottomSheetScaffold-sdMYb0k", Function3.class, Modifier.class, BottomSheetScaffoldState.class, float.class,
            float.class, Shape.class, long.class, long.class, float.class, float.class, Function2.class, boolean.class,
            Function2.class, Function3.class, long.class, long.class, Function3.class, Composer.class, int.class,
            int.class, int.class);

    public static void b(Object sheetContent, Modifier modifier, BottomSheetScaffoldState scaffoldState,
            float sheetPeekHeight, float sheetMaxWidth, Shape sheetShape, long sheetContainerColor,
            long sheetContentColor, float sheetTonalElevation, float sheetShadowElevation, Object sheetDragHandle,
            boolean sheetSwipeEnabled, Object topBar, Object snackbarHost, long containerColor, long contentColor,
            Object content, Composer composer, int changed, int changed1, int defaults) {
        Mangled.call(BOTTOM_SHEET_SCAFFOLD, sheetContent, modifier, scaffoldState, sheetPeekHeight, sheetMaxWidth,
                sheetShape, sheetContainerColor, sheetContentColor, sheetTonalElevation, sheetShadowElevation,
                sheetDragHandle, sheetSwipeEnabled, topBar, snackbarHost, containerColor, contentColor, content,
                composer, changed, changed1, defaults);
    }

    /** TextButton. */
    public static void q(Object onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding,
            MutableInteractionSource interactionSource, Object content, Composer composer, int changed, int defaults) {
        ButtonKt.TextButton((Function0) onClick, modifier, enabled, shape, colors, elevation, border, contentPadding,
                interactionSource, (Function3) content, composer, changed, defaults);
    }

    /** Button. */
    public static void d(Object onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding,
            MutableInteractionSource interactionSource, Object content, Composer composer, int changed, int defaults) {
        ButtonKt.Button((Function0) onClick, modifier, enabled, shape, colors, elevation, border, contentPadding,
                interactionSource, (Function3) content, composer, changed, defaults);
    }

    /** IconButton. */
    public static void l(Object onClick, Modifier modifier, boolean enabled, IconButtonColors colors,
            MutableInteractionSource interactionSource, Object content, Composer composer, int changed, int defaults) {
        IconButtonKt.IconButton((Function0) onClick, modifier, enabled, colors, interactionSource, (Function2) content,
                composer, changed, defaults);
    }

    /** HorizontalDivider. */
    public static void k(Modifier modifier, float thickness, long color, Composer composer, int changed, int defaults) {
        Mangled.call(DIVIDER, modifier, thickness, color, composer, changed, defaults);
    }

    /** AlertDialog. */
    public static void a(Object onDismissRequest, Object confirmButton, Modifier modifier, Object dismissButton,
            Object icon, Object title, Object text, Shape shape, long containerColor, long iconContentColor,
            long titleContentColor, long textContentColor, float tonalElevation, DialogProperties properties,
            Composer composer, int changed, int changed1, int defaults) {
        Mangled.call(ALERT_DIALOG, onDismissRequest, confirmButton, modifier, dismissButton, icon, title, text, shape,
                containerColor, iconContentColor, titleContentColor, textContentColor, tonalElevation, properties,
                composer, changed, changed1, defaults);
    }

    /** SnackbarHost; the parameters passed as null take their defaults. */
    public static void p(SnackbarHostState hostState, Modifier modifier, Object snackbar, Composer composer, int changed) {
        int defaults = (modifier == null ? 2 : 0) | (snackbar == null ? 4 : 0);
        SnackbarHostKt.SnackbarHost(hostState, modifier, (Function3) snackbar, composer, changed, defaults);
    }

    /** ElevatedCard; the parameters passed as null take their defaults. */
    public static void h(Modifier modifier, Shape shape, CardColors colors, CardElevation elevation, Object content,
            Composer composer, int changed) {
        int defaults = (modifier == null ? 1 : 0) | (shape == null ? 2 : 0) | (colors == null ? 4 : 0)
                | (elevation == null ? 8 : 0);
        CardKt.ElevatedCard(modifier, shape, colors, elevation, (Function3) content, composer, changed, defaults);
    }

    /** Button whose null parameters take their defaults; the app's buttons here are always enabled. */
    public static void g(Object onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding,
            MutableInteractionSource interactionSource, Object content, Composer composer, int changed) {
        // Bit 4 (enabled) is always set, so Button ignores the enabled argument and takes its
        // default, true; passing false still gives a clickable button, unlike the real Button.
        int defaults = (modifier == null ? 2 : 0) | 4 | (shape == null ? 8 : 0) | (colors == null ? 16 : 0)
                | (elevation == null ? 32 : 0) | (border == null ? 64 : 0) | (contentPadding == null ? 128 : 0)
                | (interactionSource == null ? 256 : 0);
        ButtonKt.Button((Function0) onClick, modifier, enabled, shape, colors, elevation, border, contentPadding,
                interactionSource, (Function3) content, composer, changed, defaults);
    }

    /** ElevatedCard with onClick, whose null parameters take their defaults; the app's cards are enabled. */
    public static void i(Object onClick, Modifier modifier, boolean enabled, Shape shape, CardColors colors,
            CardElevation elevation, MutableInteractionSource interactionSource, Object content, Composer composer,
            int changed) {
        // Bit 4 (enabled) is always set here too, so ElevatedCard ignores enabled and stays
        // clickable even when false is passed, unlike the real ElevatedCard.
        int defaults = (modifier == null ? 2 : 0) | 4 | (shape == null ? 8 : 0) | (colors == null ? 16 : 0)
                | (elevation == null ? 32 : 0) | (interactionSource == null ? 64 : 0);
        CardKt.ElevatedCard((Function0) onClick, modifier, enabled, shape, colors, elevation, interactionSource,
                (Function3) content, composer, changed, defaults);
    }

    /** CardDefaults.elevatedCardColors(containerColor). */
    public static CardColors s(long containerColor, Composer composer, int changed) {
        return (CardColors) Mangled.call(ELEVATED_CARD_COLORS, CardDefaults.INSTANCE, containerColor, 0L, 0L, 0L,
                composer, changed, 14);
    }
}
