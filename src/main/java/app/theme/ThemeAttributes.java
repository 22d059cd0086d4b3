/*
 * Reads, once at construction, whether the theme enables elevation overlays, three theme colors
 * and the display density into final fields. Each color resolves to the attribute's inline data
 * or, when it names a resource, to that color through ContextCompat; an attribute the theme lacks
 * leaves the field at 0.
 */
package app.theme;

import androidx.core.content.ContextCompat;
import com.google.android.material.R;
import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public final class ThemeAttributes {
    /**
     * Evaluates to 5 when the class loads.
     */
    public static final int roundedConstant = (int) Math.round(5.1000000000000005);

    public final boolean enabled;
    public final int primaryColor;
    public final int secondaryColor;
    public final float density;
    public final int accentColor;

    public ThemeAttributes(Context context) {
        // Falls back to false when the theme does not define the attribute.
        boolean enabledValue = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);

        TypedValue primaryTv = MaterialAttributes.resolve(context, R.attr.elevationOverlayColor);
        Object primaryColorObj = null;
        if (primaryTv != null) {
            // A resourceId of 0 means data holds the color itself; otherwise the id names a color
            // resource, which ContextCompat loads for this context.
            int resId = primaryTv.resourceId;
            if (resId == 0) {
                primaryColorObj = Integer.valueOf(primaryTv.data);
            } else {
                primaryColorObj = ContextCompat.getColor(context, resId);
            }
        }
        // 0 is also the color int for fully transparent, so an unresolved attribute reads as
        // transparent.
        int primaryColor = primaryColorObj != null ? ((Integer) primaryColorObj).intValue() : 0;

        TypedValue secondaryTv = MaterialAttributes.resolve(context, R.attr.elevationOverlayAccentColor);
        Object secondaryColorObj = null;
        if (secondaryTv != null) {
            int resId = secondaryTv.resourceId;
            if (resId == 0) {
                secondaryColorObj = Integer.valueOf(secondaryTv.data);
            } else {
                secondaryColorObj = ContextCompat.getColor(context, resId);
            }
        }
        int secondaryColor = secondaryColorObj != null ? ((Integer) secondaryColorObj).intValue() : 0;

        // The colorSurface value is stored in accentColor.
        TypedValue accentTv = MaterialAttributes.resolve(context, R.attr.colorSurface);
        Object accentColorObj = null;
        if (accentTv != null) {
            int resId = accentTv.resourceId;
            if (resId == 0) {
                accentColorObj = Integer.valueOf(accentTv.data);
            } else {
                accentColorObj = ContextCompat.getColor(context, resId);
            }
        }
        int accentColor = accentColorObj != null ? ((Integer) accentColorObj).intValue() : 0;

        Resources resources = context.getResources();
        // Pixels per dp, e.g. 2.0 when one dp spans two pixels.
        float density = resources.getDisplayMetrics().density;

        this.enabled = enabledValue;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.accentColor = accentColor;
        this.density = density;
    }
}
