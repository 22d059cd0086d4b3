/*
 * Ascending long range with step fixed at 1 whose last is the given end; equality and hash treat
 * every empty range as one value and otherwise use first and last, and iterator walks the values
 * through LongProgressionIterator.
 */
package ranges;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class LongProgression implements Iterable, KMappedMarker {
    public final long first;
    public final long last;
    public final long step;

    public LongProgression(long start, long endInclusive) {
        this.first = start;
        long m = 1;
        if (start < endInclusive) {
            // With m equal to 1 the remainder is 0 for any input, even when the subtraction
            // overflows, so endInclusive is left unchanged.
            long remainder = (endInclusive - start) % m;
            if (remainder < 0) {
                remainder += m;

            }

            endInclusive -= remainder;
        }
        this.last = endInclusive;
        this.step = 1;
    }

    public boolean equals(Object obj) {
        if (obj instanceof LongProgression) {
            if (!isEmpty() || !((LongProgression) obj).isEmpty()) {
                LongProgression longProgression = (LongProgression) obj;
                if (this.first == longProgression.first) {
                    if (this.last == longProgression.last) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        if (isEmpty()) {
            return -1;
        } else {
            long firstValue = this.first;
            // Each long is folded to an int by xoring its high and low halves, as Long.hashCode
            // does; for first 0 and last 5 the result is 5.
            int firstHash = (int) (firstValue ^ (firstValue >>> 32));
            long lastValue = this.last;
            return (firstHash * 31) + ((int) (lastValue ^ (lastValue >>> 32)));
        }
    }

    public boolean isEmpty() {
        return this.first > this.last;
    }

    public Iterator iterator() {
        return new LongProgressionIterator(this.first, this.last, this.step);
    }

    public String toString() {
        return this.first + ".." + this.last;
    }
}
