/*
 * Base MeasurePolicy that rejects every intrinsic size query: all four of the min and max width
 * and height methods throw IllegalStateException carrying the constructor's message. Because they
 * are final, subclasses cannot change this.
 */
package app.render;

import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.MeasurePolicy;

import java.util.List;

public abstract class UnsupportedMeasurePolicy implements MeasurePolicy {
    public final String errorMessage;
    public UnsupportedMeasurePolicy(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int height) {
        // If errorMessage is null, toString throws NullPointerException before any
        // IllegalStateException is built.
        throw new IllegalStateException(errorMessage.toString());
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int height) {
        throw new IllegalStateException(errorMessage.toString());
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int width) {
        throw new IllegalStateException(errorMessage.toString());
    }

    @Override
    public final  int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int width) {
        throw new IllegalStateException(errorMessage.toString());
    }
}
