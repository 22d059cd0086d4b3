/*
 * Works out height constraints for a text field from a line count. A one-line sample and a
 * two-line sample are measured once, which caches the height of the first line and the height each
 * added line adds. The line count then sets the min height, while width bounds and max height pass
 * through.
 */
package text;

import units.Density;
import units.DensityConfig;
import units.DpValue;

import constraints.ConstraintUtils;

import app.support2.ViewHelpers;
import app.ui.lambda.TextStyle;
import app.util2.Icons;

import direction.LayoutDirection;

public final class TextMeasurer {

    public static TextMeasurer instance;
    public final Density density;
    public final TextStyle fontFamilyResolver;
    public final DensityConfig textLayoutCache;
    public final LayoutDirection layoutDirection;
    public final TextStyle resolvedTypeface;
    public float cachedWidth;
    public float cachedHeight;

    public TextMeasurer(Density density, TextStyle fontFamilyResolver, DensityConfig textLayoutCache, LayoutDirection layoutDirection) {
        this.density = density;
        this.fontFamilyResolver = fontFamilyResolver;
        this.textLayoutCache = textLayoutCache;
        this.layoutDirection = layoutDirection;
        // The style is merged with the density once, here, and every later measurement reuses it.
        resolvedTypeface = ViewHelpers.mergeParagraphStyle(fontFamilyResolver, density);
        cachedWidth = Float.NaN;
        cachedHeight = Float.NaN;
    }

    public final long measureLine(int maxLines, long constraints) {
        float f;
        float f1;
        float f2;
        String s1;
        int i2 = 0;
        f1 = cachedHeight;
        f = cachedWidth;
        // NaN means the cache is empty; the constructor sets both values to NaN, so the first call
        // measures.
        if (Float.isNaN(f1) || Float.isNaN(f)) {
            long l;
            l = ConstraintUtils.packBounds(0, 0, 15);
            f1 = Icons.createTextLayout(TextConstants.textSample, resolvedTypeface, l, textLayoutCache, layoutDirection, null, 1, 96).getHeight();
            s1 = TextConstants.doubleLineSample;
            l = ConstraintUtils.packBounds(0, 0, 15);
            // Subtracting the one-line height leaves the height that a single extra line adds.
            f = Icons.createTextLayout(s1, resolvedTypeface, l, textLayoutCache, layoutDirection, null, 2, 96).getHeight() - f1;
            cachedHeight = f1;
            cachedWidth = f;
        }
        if (maxLines != 1) {
            int i1;
            // For example, a first line of 20 and 18 per added line give 20 + 18 × 2 = 56 for
            // maxLines 3; the total is rounded, negatives become 0, and the result is capped at
            // max height.
            f2 = f1 + f * (float) (maxLines - 1);
            i1 = Math.round(f2);
            if (i1 >= 0) {
                i2 = i1;
            }
            int maxHeight = DpValue.getMaxHeight(constraints);
            if (i2 > maxHeight) {
                i2 = maxHeight;
            }
        } else {
            // With one line, the incoming min height is kept as it is.
            i2 = DpValue.getMinHeight(constraints);
        }
        int maxWidth = DpValue.getMaxWidth(constraints);
        // Only the min height changes here; min width, max width and max height come from the
        // incoming constraints.
        long packedBounds = ConstraintUtils.fromBounds(DpValue.getMinWidth(constraints), maxWidth, i2, DpValue.getMaxHeight(constraints));
        return packedBounds;
    }
}
