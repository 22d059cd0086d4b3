/*
 * A single shared FocusProperties whose canFocus value lives in a static Boolean, so every reader
 * sees the last value written. It must be set before it is read, because a null value reports an
 * error.
 */
package app.render;

import androidx.compose.ui.focus.FocusProperties;

import checks.MathUtils;

public final class FocusStateHolder implements FocusProperties {
    public static final FocusStateHolder INSTANCE;
    public static Boolean canFocusValue = null;

    @Override
    public final boolean getCanFocus() {
        Boolean local = canFocusValue;
        if (local == null) {
            MathUtils.reportError("canFocus is read before it is written");
    // If reportError returns, throw null still ends the call, with a NullPointerException.
    throw null;
        }
        return local;
    }

    @Override
    public final void setCanFocus(boolean focus) {
        canFocusValue = focus;
    }
    static {
        FocusStateHolder temp = new FocusStateHolder();
        INSTANCE = temp;
    }
}
