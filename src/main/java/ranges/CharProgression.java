/*
 * Base for ascending char sequences with step fixed at 1; iterator walks from first to last
 * through CharProgressionIterator.
 */
package ranges;

import java.util.Iterator;
import kotlin.ranges.CharProgressionIterator;

import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class CharProgression implements Iterable, KMappedMarker {
    public final char first;
    public final char last;
    public final int step;

    public CharProgression(char start, char endInclusive) {
        this.first = start;
        // With a step of 1 there is nothing to round, so last equals endInclusive.
        this.last = (char) ProgressionUtilKt.getProgressionLastElement(start, endInclusive, 1);
        this.step = 1;
    }

    @Override
    public final Iterator iterator() {
        return new CharProgressionIterator(this.first, this.last, this.step);
    }
}
