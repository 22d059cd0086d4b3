/*
 * A fixed ViewConfiguration with no minimum gap between taps, a 300 ms double-tap timeout, a 400
 * ms long-press timeout and a touch slop of 16.
 */
package app.render;

import androidx.compose.ui.platform.ViewConfiguration;

public final class FixedSpecLayout implements ViewConfiguration {
    @Override
    public long getDoubleTapMinTimeMillis() {
        return 0L;
    }
    @Override
    public long getDoubleTapTimeoutMillis() {
        return 300L;
    }
    @Override
    public long getLongPressTimeoutMillis() {
        return 400L;
    }
    @Override
    public float getTouchSlop() {
        return 16.0f;
    }
}
