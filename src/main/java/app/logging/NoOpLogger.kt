/*
 * A backend that reports every level as not loggable, so log returns before it builds an entry.
 */
package app.logging

internal class NoOpLogger : LogBackend {
    override fun getLogger(level: LogLevel): Logger {
        return LoggerFactory.sharedInstance
    }

    override fun isLoggable(level: LogLevel): Boolean = false

    /**
     * isLoggable always returns false here, so the guarded block never runs and the message lambda
     * is never called.
     */
    override fun logThrowableAtTrace(t: Throwable?, message: () -> Any?) {
        if (isLoggable(LogLevel.Trace)) {
        }
    }

    override fun logThrowableAtDebug(t: Throwable?, message: () -> Any?) {
        if (isLoggable(LogLevel.Debug)) {
        }
    }

    override fun logThrowableAtWarning(t: Throwable?, message: () -> Any?) {
        if (isLoggable(LogLevel.Warning)) {
        }
    }
}
