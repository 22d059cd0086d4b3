/*
 * Turns scroll deltas and fling velocities on one axis into moves of a draggable target. caseIndex
 * 0 drives a SwipeableState directly, and any other value drives the controller of a
 * SheetStateHolder with the same logic. The scroll callbacks drag the target, write the result
 * into its progress value and report the change as consumed. The fling callbacks hand the velocity
 * to onFling, and orientation picks which component of each offset is read and written.
 */
package swipeable;

import android.support.v4.media.session.OffsetPacker;
import app.bubble.BubbleMenuOffset;
import app.coroutine.base.Continuation;
import app.coroutine.impl.ResponseUtil;
import app.functions.Lambda1;
import app.geometry.Offset;
import app.handlers.Orientation;
import app.handlers.SwitchLambda;
import app.kotlin.collections.CollectionsKt;
import app.nestedscroll.NestedScrollConnection;
import app.progress.Progress;
import app.sheet.SheetStateHolder;
import app.util2.Icons;

import java.util.Map;

public final class ScrollNestedScrollConnection implements NestedScrollConnection {

    public final Object target;
    /**
     * Receives the chosen velocity component, boxed as a Float, from both fling callbacks.
     */
    public final Lambda1 onFling;

    public final Orientation orientation;
    public final int caseIndex;

    public ScrollNestedScrollConnection(Object target, Lambda1 onFling, Orientation orientation, int i) {
        this.caseIndex = i;
        this.target = target;
        this.onFling = onFling;
        this.orientation = orientation;
    }

    @Override
    public final long onPreScroll(int source, long consumed, long available) {
        // Only the source matching 1 is handled; any other source consumes nothing. The available
        // component goes to dragBy, and its result replaces the progress value. The difference
        // from the old value, with NaN read as 0, is reported as consumed. For example, an old
        // value of 20 and a dragBy result of 30 report 10 on the axis.
        if (this.caseIndex == 0) {
            if (Icons.isSameSource(source, 1)) {
                Orientation orientation = this.orientation;
                // Horizontal reads the x component of available; any other orientation reads the y
                // component.
                float xComponent = orientation == Orientation.Horizontal ? BubbleMenuOffset.xComponent(available) : BubbleMenuOffset.yComponent(available);
                SwipeableState swipeableState = (SwipeableState) this.target;
                float dragged = swipeableState.dragBy(xComponent);
                Progress progress = swipeableState.offsetState;
                float value = Float.isNaN(progress.getValue()) ? 0.0f : progress.getValue();
                progress.setValue(dragged);
                float change = dragged - value;
                // pack puts the change on x for Horizontal and on y for Vertical, leaving the
                // other component 0.
                return OffsetPacker.pack(this.orientation == Orientation.Horizontal ? change : 0.0f, this.orientation == Orientation.Vertical ? change : 0.0f);
            }
            return 0;
        } else {
            // Same steps as case 0, with dragBy and progress taken from the holder's controller.
            if (Icons.isSameSource(source, 1)) {
                Orientation orientation = this.orientation;
                SheetStateHolder holder = (SheetStateHolder) this.target;
                float xComponent = orientation == Orientation.Horizontal ? BubbleMenuOffset.xComponent(available) : BubbleMenuOffset.yComponent(available);
                float dragged = holder.controller.dragBy(xComponent);
                Progress progress = (Progress) holder.controller.progress;
                float value = Float.isNaN(progress.getValue()) ? 0.0f : progress.getValue();
                progress.setValue(dragged);
                float change = dragged - value;
                return OffsetPacker.pack(this.orientation == Orientation.Horizontal ? change : 0.0f, this.orientation == Orientation.Vertical ? change : 0.0f);
            }
            return 0;
        }
    }

    @Override
    public final long onPostScrollDelta(int source, long y) {
        // Leftover delta is taken only when its component is negative and the source matches 1; a
        // leftover of 15 returns 0 without calling dragBy, while -15 drags by -15. Consumption is
        // then computed as in onPreScroll.
        if (this.caseIndex == 0) {
            float xComponent = this.orientation == Orientation.Horizontal ? BubbleMenuOffset.xComponent(y) : BubbleMenuOffset.yComponent(y);
            if (xComponent < 0.0f && Icons.isSameSource(source, 1)) {
                SwipeableState swipeableState = (SwipeableState) this.target;
                float dragged = swipeableState.dragBy(xComponent);
                Progress progress = swipeableState.offsetState;
                float value = Float.isNaN(progress.getValue()) ? 0.0f : progress.getValue();
                progress.setValue(dragged);
                float change = dragged - value;
                return OffsetPacker.pack(this.orientation == Orientation.Horizontal ? change : 0.0f, this.orientation == Orientation.Vertical ? change : 0.0f);
            }
            return 0;
        } else {
            float xComponent = this.orientation == Orientation.Horizontal ? BubbleMenuOffset.xComponent(y) : BubbleMenuOffset.yComponent(y);
            if (xComponent < 0.0f && Icons.isSameSource(source, 1)) {
                SheetStateHolder holder = (SheetStateHolder) this.target;
                float dragged = holder.controller.dragBy(xComponent);
                Progress progress = (Progress) holder.controller.progress;
                float value = Float.isNaN(progress.getValue()) ? 0.0f : progress.getValue();
                progress.setValue(dragged);
                float change = dragged - value;
                return OffsetPacker.pack(this.orientation == Orientation.Horizontal ? change : 0.0f, this.orientation == Orientation.Vertical ? change : 0.0f);
            }
            return 0;
        }
    }

    @Override
    public final Object onPreFling(long available, Continuation continuation) {
        float xComponent;
        if (this.caseIndex == 0) {
            if (this.orientation == Orientation.Horizontal) {
                // Velocity is read through Offset's component readers, while the scroll callbacks
                // read packed offsets through BubbleMenuOffset.
                xComponent = Offset.xComponent(available);
            } else {
                xComponent = Offset.yComponent(available);
            }
            SwipeableState swipeableState = (SwipeableState) this.target;
            float offset = swipeableState.getOffset();
            Map anchors = swipeableState.getAnchors().anchors;
            // With no anchors the min is NaN. offset > NaN is always false, so the fling is never
            // intercepted.
            Float min = CollectionsKt.minOrNull(anchors.values());
            float floatValue = min != null ? min.floatValue() : Float.NaN;
            // The fling is intercepted only when the velocity is negative and the offset lies
            // beyond the smallest anchor. Then all of the velocity is reported as consumed.
            // Otherwise 0 is consumed and the child flings.
            if (xComponent < 0.0f && offset > floatValue) {
                ((SwitchLambda) this.onFling).invoke(ResponseUtil.boxFloat(xComponent));
                return new Offset(available);
            }
            return new Offset(0);
        } else {
            if (this.orientation == Orientation.Horizontal) {
                xComponent = Offset.xComponent(available);
            } else {
                xComponent = Offset.yComponent(available);
            }
            SheetStateHolder holder = (SheetStateHolder) this.target;
            float offset = holder.controller.getOffset();
            Map anchors = (Map) holder.controller.getAnchors().anchors;
            // Applies the case 0 rule to the controller's anchors and offset.
            Float min = CollectionsKt.minOrNull(anchors.values());
            float floatValue = min != null ? min.floatValue() : Float.NaN;
            if (xComponent < 0.0f && offset > floatValue) {
                this.onFling.invoke(ResponseUtil.boxFloat(xComponent));
                return new Offset(available);
            }
            return new Offset(0);
        }
    }

    @Override
    public final Object onPostFling(long consumed, long available, Continuation continuation) {
        // Unlike onPreFling, there is no sign or anchor test here. The leftover velocity on the
        // axis always goes to onFling, and all of available is reported as consumed.
        if (this.caseIndex == 0) {
            ((SwitchLambda) this.onFling).invoke(ResponseUtil.boxFloat(this.orientation == Orientation.Horizontal ? Offset.xComponent(available) : Offset.yComponent(available)));
            return new Offset(available);
        } else {
            this.onFling.invoke(ResponseUtil.boxFloat(this.orientation == Orientation.Horizontal ? Offset.xComponent(available) : Offset.yComponent(available)));
            return new Offset(available);
        }
    }
}
