/*
 * Read-only iterator over longs from start by step that stops on reaching endInclusive exactly, so
 * the end must lie on the step grid; for 3, 1, step -1 it yields 3, 2, 1.
 */
package ranges;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class LongProgressionIterator implements Iterator, KMappedMarker {
    public final long step;
    public final long finalElement;
    public boolean hasNext;
    public long next;

    public LongProgressionIterator(long start, long endInclusive, long step) {
        this.step = step;
        this.finalElement = endInclusive;
        boolean hasNext;
        if (step > 0) {
            hasNext = start <= endInclusive;

        } else {
            hasNext = start >= endInclusive;

        }

        this.hasNext = hasNext;
        // When empty, next is parked at the end and hasNext is false, so next() throws at once.
        this.next = hasNext ? start : this.finalElement;
    }

    public boolean hasNext() {
        return this.hasNext;
    }

    public Object next() {
        long value = this.next;
        if (value == this.finalElement) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }

            this.hasNext = false;
        } else {
            this.next += this.step;
        }

        // Returned as a boxed Long through the Object return type.
        return value;
    }

    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
