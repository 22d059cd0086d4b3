package app.logging;

import app.enums.EntryList;
import app.support.EnumSupport;

/**
 * Levels are listed from most to least severe; ordinal order follows that.
 */
public enum LogLevel {
    Error,
    Warning,
    Info,
    Debug,
    Trace;

    /**
     * Built once from values() so every caller gets the same entry list.
     */
    private static final EntryList entries = EnumSupport.entriesOf(values());

    public static EntryList getEntries() {
        return entries;
    }
}
