/*
 * Three note kinds, each mapped to two fixed ints: one by textFieldLabel() and one by title().
 */
package app.details;

import kotlin.NoWhenBranchMatchedException;

public enum NoteKind {
    Notes,
    Link,
    Comment;

    /**
     * Each constant returns its own int; the throwing default is reached only by a constant added
     * without a case.
     */
    public final int textFieldLabel() {
        switch (this) {
            case Notes:
                return 2132017678;
            case Link:
                return 2132017680;
            case Comment:
                return 2132017942;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Same shape as textFieldLabel() with a separate set of values, so both switches need a case
     * when a kind is added.
     */
    public final int title() {
        switch (this) {
            case Notes:
                return 2132017677;
            case Link:
                return 2132017679;
            case Comment:
                return 2132017264;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

}
