package app.logging;

import app.functions.NoArgFunction;

/**
 * Backend per level; isLoggable lets callers skip building costly messages.
 */
public interface LogBackend {
    Logger getLogger(LogLevel level);
    boolean isLoggable(LogLevel level);
    void logThrowableAtError(Throwable throwable, NoArgFunction msg);
    void logThrowableAtInfo(Throwable throwable, NoArgFunction msg);
    void logThrowableAtWarning(Throwable throwable, NoArgFunction msg);
}
