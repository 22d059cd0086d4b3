/*
 * Progression read as a closed first..last range: equality, hashing, emptiness and text use only
 * the two bounds and ignore the step, and EMPTY is the range 1..0.
 */
package ranges;

public final class IntRange extends IntProgression {
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }

    public boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // Any two empty ranges are equal; non-empty ones match on first and last alone.
            if (!isEmpty() || !((IntRange) obj).isEmpty()) {
                IntProgression other = (IntProgression) obj;
                if (this.first == other.first) {
                    if (this.last == other.last) {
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
        }
        return (this.first * 31) + this.last;
    }

    public boolean isEmpty() {
        return this.first > this.last;
    }

    public String toString() {
        return this.first + ".." + this.last;
    }
}
