/*
 * Log severities ordered from Error to Trace, with one EnumEntries list built from values() when
 * the class loads.
 */
package app.logging;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LogLevel {
    Error,
    Warning,
    Info,
    Debug,
    Trace;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
