/*
 * Arithmetic int progression storing first, a normalised last and a non-zero step, iterated by
 * IntProgression's IntIterator; equality, hashing and isEmpty treat all empty progressions as one
 * value.
 */
package ranges;

import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.internal.markers.KMappedMarker;

public class IntProgression implements Iterable, KMappedMarker {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int first, int last, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        } else if (step != Integer.MIN_VALUE) {
            this.first = first;
            // Last is moved back to the final element actually reached: for first 1, last 9, step
            // 3 the sequence is 1, 4, 7, so last becomes 7, which IntIterator needs for its
            // equality stop.
            this.last = ProgressionUtilKt.getProgressionLastElement(first, last, step);
            this.step = step;
        } else {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
    }

    @Override
    public final IntIterator iterator() {
        return new IntIterator(this.first, this.last, this.step);
    }

    public boolean equals(Object obj) {
        if (obj instanceof IntProgression) {
            // Two empty progressions are equal whatever their fields; otherwise all three fields
            // must match.
            if (!isEmpty() || !((IntProgression) obj).isEmpty()) {
                IntProgression progression = (IntProgression) obj;

                return this.first == progression.first && this.last == progression.last && this.step == progression.step;
            }
            return true;
        }

        return false;
    }

    public int hashCode() {
        return this.isEmpty() ? -1 : (this.first * 31 + this.last) * 31 + this.step;
    }

    public boolean isEmpty() {
        return this.step > 0 ? this.first > this.last : this.first < this.last;
    }

    public String toString() {
        StringBuilder sb;
        if (this.step > 0) {
            sb = new StringBuilder();
            sb.append(this.first);
            sb.append("..");
            sb.append(this.last);
            sb.append(" step ");
            sb.append(this.step);

        } else {
            sb = new StringBuilder();
            sb.append(this.first);
            sb.append(" downTo ");
            sb.append(this.last);
            sb.append(" step ");
            // The step is negative here and is printed positive, which the Int.MIN_VALUE check
            // keeps from overflowing; for 10, 1, step -3 this gives 10 downTo 1 step 3.
            sb.append(-this.step);

        }

        return sb.toString();
    }
}
