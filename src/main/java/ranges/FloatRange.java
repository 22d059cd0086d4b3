/*
 * Closed float interval with empty-aware equality: any two empty ranges are equal and hash to -1,
 * while non-empty ones compare both bounds.
 */
package ranges;

public final class FloatRange {
    public final float start;
    public final float endInclusive;

    public FloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    /**
     * Compares two boxed Numbers as floats; a non-Number argument fails the cast.
     */
    public static boolean lessThanOrEquals(Comparable first, Comparable second) {
        return ((Number) first).floatValue() <= ((Number) second).floatValue();
    }

    public Comparable getEndInclusive() {
        return Float.valueOf(this.endInclusive);
    }

    public Comparable getStart() {
        return Float.valueOf(this.start);
    }

    public boolean isEmpty() {
        // Written as a negated <= so that a NaN bound also makes the range empty, since every
        // comparison with NaN is false.
        return !(this.start <= this.endInclusive);
    }

    public String toString() {
        return this.start + ".." + this.endInclusive;
    }

    public boolean equals(Object obj) {
        if (obj instanceof FloatRange) {
            if (isEmpty() && ((FloatRange) obj).isEmpty()) {
                return true;
            }
            FloatRange floatRange = (FloatRange) obj;

            return this.start == floatRange.start && this.endInclusive == floatRange.endInclusive;
        }
        return false;
    }

    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }

        return (Float.hashCode(this.start) * 31) + Float.hashCode(this.endInclusive);
    }
}
