/*
 * Names four layout regions; getEntries returns one entries list built from values() when the enum
 * loads.
 */
package swipeable;

import kotlin.enums.EnumEntries;
import app.util2.Icons;

public enum LayoutRegion {
    TopBar,
    Body,
    Sheet,
    Snackbar;

    private static final EnumEntries $ENTRIES;

    static {
        $ENTRIES = Icons.enumEntries(values());
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
