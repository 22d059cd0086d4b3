/*
 * Wraps a context so that a view picks up the materialThemeOverlay set on it or in its default
 * style, while keeping the view's own theme attribute on top. When no overlay is set, or the
 * context is already a ContextThemeWrapper with that exact theme, the input context is returned
 * unchanged.
 */
package app.theme2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;
import com.google.android.material.R;

public abstract class ThemeOverlayHelper {

    /**
     * Order matters: index 0 is android:theme and index 1 is the app theme, and the code below
     * prefers index 0.
     */
    public static final int[] themeAttrs = {
            android.R.attr.theme,
            R.attr.theme
    };
    public static final int[] overlayAttrs = {
            R.attr.materialThemeOverlay
    };


    public static Context wrapWithOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        final int overlay = a.getResourceId(0, 0);
        a.recycle();
        // Skips rewrapping a context that already carries this overlay, so repeated calls do not
        // stack wrappers.
        final boolean wrapped = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == overlay;
        if (overlay != 0 && !wrapped) {
            ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, overlay);
            int appliedTheme = 0;
            // Read without defStyleAttr or defStyleRes, so only a theme set directly in attrs
            // counts.
            TypedArray ta = context.obtainStyledAttributes(attrs, themeAttrs);
            // Prefer the first theme attribute, fall back to the second one when it is unset
            int[] attrs2 = ta.getResourceId(0, 0) == 0 ?
                    new int[]{ta.getResourceId(1, 0)} : new int[]{ta.getResourceId(0, 0)};

            ta.recycle();
            for (final int attr : attrs2) {
                if (appliedTheme == 0 && attr != 0) {
                    appliedTheme = attr;
                }
            }
            if (appliedTheme != 0) {
                // force=true lets the view's own theme values override the same attributes set by
                // the overlay.
                wrappedContext.getTheme().applyStyle(appliedTheme, true);
            }
            return wrappedContext;
        } else {
            return context;
        }
    }
}
