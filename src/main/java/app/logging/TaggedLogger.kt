/*
 * Wraps a backend together with a coroutine context and a tag, so that its throwable-level methods
 * feed into log.
 */
package app.logging

import kotlin.coroutines.CoroutineContext

internal class TaggedLogger(
    val context: CoroutineContext,
    val delegate: LogBackend,
    val tag: String?,
) : LogBackend by delegate {

    /**
     * Only these three methods are overridden; every other LogBackend member, such as isLoggable
     * and getLogger, goes straight to delegate. Note that log looks up its own backend by tag
     * rather than using delegate.
     */
    override fun logThrowableAtTrace(throwable: Throwable?, content: () -> Any?) {
        context.log(LogLevel.Trace, tag, throwable, content)
    }

    override fun logThrowableAtDebug(throwable: Throwable?, content: () -> Any?) {
        context.log(LogLevel.Debug, tag, throwable, content)
    }

    override fun logThrowableAtWarning(throwable: Throwable?, content: () -> Any?) {
        context.log(LogLevel.Warning, tag, throwable, content)
    }
}
