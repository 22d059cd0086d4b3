/*
 * Logger contract: log a Function0 entry, an exception or a typed message object, and flush.
 */
package app.logging;

import kotlin.jvm.functions.Function0;

public interface Logger {
    void flush();

    void logEntry(Function0 entry);
    void logException(Throwable exception);
    void logMessage(Object obj, String type);
}
