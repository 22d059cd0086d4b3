/*
 * Logging backend contract: a Logger per LogLevel, a check whether a level is enabled, and
 * throwable logging at three levels with a Function0 message.
 */
package app.logging;

import kotlin.jvm.functions.Function0;

public interface LogBackend {
    Logger getLogger(LogLevel level);
    boolean isLoggable(LogLevel level);
    void logThrowableAtTrace(Throwable throwable, Function0 msg);
    void logThrowableAtDebug(Throwable throwable, Function0 msg);
    void logThrowableAtWarning(Throwable throwable, Function0 msg);
}
