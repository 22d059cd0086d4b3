// Stand-in name: app.util2.Icons is an R8-merged facade of library functions under an invented name; enumEntries hands
// on to Kotlin's kotlin.enums.enumEntries.
package app.util2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class Icons {
    public static <E extends Enum<E>> EnumEntries<E> enumEntries(E[] entries) {
        return EnumEntriesKt.enumEntries(entries);
    }
}
