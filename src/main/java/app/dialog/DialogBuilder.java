/*
 * Builds alert dialogs whose window background is a surface-colored shape drawable drawn inside
 * configurable insets. The constructor themes the context first, then reads four inset dimensions
 * and a surface color from styled attributes and builds the background once. create wraps that
 * background in an InsetDrawable and installs an OutsideTouchListener with the same insets, so the
 * drawn area and the touch bounds line up. The setter overrides return this builder by casting the
 * superclass result.
 */
package app.dialog;

import app.media.DialogClickListener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import app.common.support.UiHelpers;
import app.map2.NameDialogClickListener;

import e8.k;

import i2.K_2;
import i2.V_2;

import j.e_2;
import j.f_2;

import java.util.WeakHashMap;

import app.util3.g_2;
import app.util3.j_2;

import m.c_2;

public final class DialogBuilder extends e_2 {
    /**
     * Left, top, right and bottom margins, already swapped for right-to-left layouts; shared by
     * the InsetDrawable and the touch listener.
     */
    public final Rect insets;
    /**
     * Assigned on every constructor path, with or without a corner radius.
     */
    public final g_2 background;

    public DialogBuilder(Context context, int optionalStyleResId) {
        // Both helpers are static because they must run before super; a style id of 0 is replaced
        // by the data of a theme attribute lookup.
        super(overlayContext(context), resolveThemeResId(context, optionalStyleResId));
        Context dialogContext = getContext();
        Resources.Theme theme = dialogContext.getTheme();
        // Same attribute and style ids as overlayContext uses, so the themed context and these
        // lookups agree.
        int defAttr = 2130968624;
        int defStyle = 2132083031;
        int[] attrs = Q7.a.k;
        int[] attrIds = new int[0];
        k.a(dialogContext, null, defAttr, defStyle);
        k.b(dialogContext, null, attrs, defAttr, defStyle, attrIds);
        TypedArray array =
                dialogContext.obtainStyledAttributes(null, attrs, defAttr, defStyle);
        // Each index falls back to a dimension resource when the style leaves it unset; index 2
        // becomes left, 3 top, 1 right and 0 bottom.
        int horizontalInset =
                array.getDimensionPixelSize(
                        2, dialogContext.getResources().getDimensionPixelSize(2131165817));
        int topInset =
                array.getDimensionPixelSize(
                        3, dialogContext.getResources().getDimensionPixelSize(2131165818));
        int horizontalInsetWorkaround =
                array.getDimensionPixelSize(
                        1, dialogContext.getResources().getDimensionPixelSize(2131165816));
        int bottomInset =
                array.getDimensionPixelSize(
                        0, dialogContext.getResources().getDimensionPixelSize(2131165815));
        // Recycled before the second obtainStyledAttributes call further down.
        array.recycle();
        // Swap the horizontal insets for right-to-left layouts.
        if (dialogContext.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // e.g. left 24 and right 16 become left 16 and right 24 under RTL.
            int tmp = horizontalInset;
            horizontalInset = horizontalInsetWorkaround;
            horizontalInsetWorkaround = tmp;
        }
        insets = new Rect(horizontalInset, topInset, horizontalInsetWorkaround, bottomInset);

        TypedValue colorSurfaceValue = UiHelpers.requireThemeAttribute(2130968892, dialogContext, DialogBuilder.class.getCanonicalName());
        // A nonzero resourceId is resolved to a color through X1.b_2.a; otherwise data already
        // holds the color value.
        int colorSurface =
                colorSurfaceValue.resourceId != 0
                        ? X1.b_2.a(dialogContext, colorSurfaceValue.resourceId)
                        : colorSurfaceValue.data;

        TypedArray a2 =
                dialogContext.obtainStyledAttributes(null, attrs, defAttr, defStyle);
        // Index 4 of the style overrides the theme surface color when set.
        int colorSurface2 = a2.getColor(4, colorSurface);
        a2.recycle();

        g_2 shapeDrawable = new g_2(dialogContext, null, defAttr, defStyle);
        shapeDrawable.h(dialogContext);
        shapeDrawable.j(ColorStateList.valueOf(colorSurface2));

        TypedValue cornerRadiusValue = new TypedValue();
        theme.resolveAttribute(android.R.attr.dialogCornerRadius, cornerRadiusValue, true);
        float cornerRadius = cornerRadiusValue.getDimension(getContext().getResources().getDisplayMetrics());
        // The radius is applied only when the attribute resolves to a dimension of 0 or more, and
        // then to all four corners alike; otherwise the drawable keeps its default shape.
        if (cornerRadiusValue.type == TypedValue.TYPE_DIMENSION && cornerRadius >= 0) {
            j_2 shapeAppearanceModelBuilder = shapeDrawable.T.a.e();
            shapeAppearanceModelBuilder.e = new k8.a(cornerRadius);
            shapeAppearanceModelBuilder.f = new k8.a(cornerRadius);
            shapeAppearanceModelBuilder.g = new k8.a(cornerRadius);
            shapeAppearanceModelBuilder.h = new k8.a(cornerRadius);
            shapeDrawable.setShapeAppearanceModel(shapeAppearanceModelBuilder.a());
            this.background = shapeDrawable;
        } else {
            this.background = shapeDrawable;
        }
    }

    private static Context overlayContext(Context context) {
        TypedValue alertTheme = UiHelpers.resolveAttribute2(context, 2130969401);
        // A null lookup or zero data means no overlay, so the themed context is returned
        // unwrapped.
        int alertThemeOverlay = alertTheme == null ? 0 : alertTheme.data;
        Context themedContext =
                p8.a.a(context, null, 2130968624, 2132083031);
        return alertThemeOverlay != 0 ? new c_2(themedContext, alertThemeOverlay) : themedContext;
    }

    private static int resolveThemeResId(Context context, int resId) {
        if (resId == 0) {
            TypedValue outValue = UiHelpers.resolveAttribute2(context, 2130969401);
            resId = outValue == null ? 0 : outValue.data;
        }
        return resId;
    }

    @Override
    public final e_2 a(String text, DialogInterface.OnClickListener listener) {
        super.a(text, listener);
        return this;
    }

    @Override
    public final e_2 setTitle(CharSequence title) {
        // The cast assumes the superclass returns this builder; any other object would throw
        // ClassCastException.
        return (DialogBuilder) super.setTitle(title);
    }

    @Override
    public final e_2 setView(View view) {
        return (DialogBuilder) super.setView(view);
    }

    public final DialogBuilder setDialogTitle(String title) {
        return (DialogBuilder) super.setTitle(title);
    }

    public final void setDialogView(View view) {
        DialogBuilder dialogBuilder = (DialogBuilder) super.setView(view);
    }

    public final void setNameDialogButton(NameDialogClickListener onClickListener) {
        DialogBuilder dialogBuilder = (DialogBuilder) super.setPositiveButton(2132017345, onClickListener);
    }

    public final void setButton(String textId, DialogInterface.OnClickListener onClickListener) {
        super.a(textId, onClickListener);
    }

    @Override
    public final e_2 setPositiveButton(int textId, DialogInterface.OnClickListener onClickListener) {
        return (DialogBuilder) super.setPositiveButton(textId, onClickListener);
    }

    public final void setCancelButton(DialogClickListener onClickListener) {
        DialogBuilder dialogBuilder = (DialogBuilder) super.setNegativeButton(2132017329, onClickListener);
    }

    @Override
    public final e_2 setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        return (DialogBuilder) super.setNegativeButton(textId, listener);
    }

    @Override
    public final f_2 create() {
        // Background and touch handling are attached after super.create, which supplies the
        // window.
        f_2 dialog = super.create();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        g_2 background = this.background;
        if (background != null) {
            WeakHashMap viewTags = V_2.a;
            // Passes a value derived from the decor view to the background before it is wrapped.
            background.i(K_2.i(decorView));
        }
        Rect insets = this.insets;
        // Nothing is drawn in the inset margins, only the shape inside them.
        window.setBackgroundDrawable(
                new InsetDrawable(background, insets.left, insets.top, insets.right, insets.bottom));
        // The listener gets the same insets, so a touch in those margins counts as outside the
        // dialog.
        decorView.setOnTouchListener(new OutsideTouchListener(dialog, insets));
        return dialog;
    }
}
