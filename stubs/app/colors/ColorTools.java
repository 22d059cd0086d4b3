// Stand-in name: app.colors.ColorTools.withAlpha is androidx.core's ColorUtils.setAlphaComponent under a renamed name.
package app.colors;

import androidx.core.graphics.ColorUtils;

public final class ColorTools {
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
