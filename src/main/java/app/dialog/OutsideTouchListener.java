/*
 * Decides whether a touch on the dialog's decor view falls outside the visible content and, if so,
 * forwards a copy of it to the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/** Touch event listener that controls how dialog reacts on clicks outside its bounds. */
public final class OutsideTouchListener implements View.OnTouchListener {

    public final Dialog dialog;
    /**
     * Only left and top are kept because right and bottom follow from the content's width and
     * height.
     */
    public final int insetLeft;
    public final int insetTop;

    public OutsideTouchListener(Dialog dialog, Rect insets) {
        this.dialog = dialog;
        insetLeft = insets.left;
        insetTop = insets.top;
        ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        View dialogContent = view.findViewById(android.R.id.content);
        // Bounds are the content view's frame shifted by the insets; e.g. inset 24, left 0 and
        // width 300 span 24 to 324.
        int left = insetLeft + dialogContent.getLeft();
        int right = left + dialogContent.getWidth();
        int top = insetTop + dialogContent.getTop();
        int bottom = top + dialogContent.getHeight();
        RectF dialogBounds = new RectF(left, top, right, bottom);
        boolean outside = !dialogBounds.contains(event.getX(), event.getY());
        if (outside) {
            MotionEvent outsideEvent = MotionEvent.obtain(event);
            // Only ACTION_UP becomes ACTION_OUTSIDE; down and move are forwarded with their
            // original action.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
            }
            view.performClick();
            boolean handled = dialog.onTouchEvent(outsideEvent);
            return handled;
        }
        // Touches inside return false so normal dispatch continues.
        return false;
    }
}
