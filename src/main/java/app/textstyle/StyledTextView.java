/*
 * Text view that, after a text appearance is applied, also applies a line height taken from that
 * appearance's Material attributes, if the theme flag allows it. resolveDimensionPixelSize tries
 * the given attribute indices in order and follows theme references, returning -1 when none gives
 * a size.
 */
package app.textstyle;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.R;
import com.google.android.material.resources.MaterialAttributes;

// Applies the line height of the text appearance when the theme enables it.
public final class StyledTextView extends AppCompatTextView {

    public StyledTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // When the theme does not define the flag, it counts as true.
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray linePaddingAttrs = context.getTheme().obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
            // Index 1 is tried first and index 2 only if index 1 gives no size.
            int lineHeight = resolveDimensionPixelSize(
                    getContext(),
                    linePaddingAttrs,
                    1,
                    2
            );
            // The array is recycled right after the integer is read; only that value is used
            // afterwards.
            linePaddingAttrs.recycle();
            // A result of -1 means neither index gave a size, and the current line height is kept.
            // A result of 0 is still applied.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }

    /**
     * Returns the first non-negative pixel size among the indices, or -1 if there are none. With
     * no indices the result is -1.
     */
    public static int resolveDimensionPixelSize(
            Context context,
            TypedArray attrs,
            int... attrIndices
    ) {
        int dimensionPixelSize = -1;
        for (int i = 0; i < attrIndices.length && dimensionPixelSize < 0; i++) {
            int attrIndex = attrIndices[i];
            TypedValue typedValue = new TypedValue();
            // An attribute of type TYPE_ATTRIBUTE points to a theme attribute, so it is resolved
            // through the theme rather than read directly.
            if (attrs.getValue(attrIndex, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
                TypedArray themeAttrs =
                        context.getTheme().obtainStyledAttributes(new int[] {typedValue.data});
                dimensionPixelSize = themeAttrs.getDimensionPixelSize(0, -1);
                themeAttrs.recycle();
            } else {
                // For example, if index 1 is absent it yields -1 and the loop goes on. If index 2
                // holds 24px, the loop stops and returns 24.
                dimensionPixelSize = attrs.getDimensionPixelSize(attrIndex, -1);
            }
        }
        return dimensionPixelSize;
    }
}
