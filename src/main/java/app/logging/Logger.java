package app.logging;

import app.functions.NoArgFunction;

/**
 * Sink for log output; logEntry takes a deferred message supplier.
 */
public interface Logger {
    void flush();

    void logEntry(NoArgFunction entry);
    void logException(Throwable exception);
    void logMessage(Object obj, String type);
}
