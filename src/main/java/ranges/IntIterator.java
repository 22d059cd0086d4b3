/*
 * Steps through ints from first by step until it reaches last, which must be exactly reachable, as
 * IntProgression arranges; for 1, 7, step 3 it yields 1, 4, 7.
 */
package ranges;


import java.util.NoSuchElementException;

public final class IntIterator extends kotlin.collections.IntIterator {

    public final int step;
    public final int finalElement;
    public boolean hasNext;
    public int next;

    public IntIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        boolean notEmpty = false;
        if (step > 0 ? first <= last : first >= last) {
            notEmpty = true;
        }

        this.hasNext = notEmpty;
        // When empty, next is set to last and hasNext is false, so the first nextInt throws
        // NoSuchElementException.
        this.next = notEmpty ? first : last;
    }

    @Override
    public final int nextInt() {
        int value = this.next;
        if (value == this.finalElement) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        } else {
            this.next = this.step + value;
        }

        return value;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }
}
