/*
 * A measure policy whose measure call always throws IllegalStateException, while the intrinsic
 * queries it inherits throw with the message passed in.
 */
package app.render;

import measure.MeasureResult;
import measure.MeasureScope;

import java.util.List;

public final class UndefinedMeasurePolicy extends UnsupportedMeasurePolicy {
    public UndefinedMeasurePolicy(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public MeasureResult measure(MeasureScope measureScope, List list, long l) {
        throw new IllegalStateException("Undefined measure and it is required");
    }
}
