/*
 * Sends coroutine-scoped log calls to the backend chosen by tag from the telemetry provider. Each
 * entry also carries the key-value pairs stored in the coroutine's LoggingContextElement.
 */
package app.logging

import app.telemetry.telemetryOf
import app.tracing.currentSpan
import kotlin.coroutines.CoroutineContext

internal fun CoroutineContext.log(
    level: LogLevel,
    tag: String?,
    throwable: Throwable?,
    content: () -> Any?,
) {
    val backend = telemetryOf().logBackendProvider().getBackend(tag)
    // Returning here means the content lambda is never evaluated when the level is off.
    if (!backend.isLoggable(level)) return
    val loggingContext = this[LoggingContextElement.Key]
    val contextMap: Map<String, Any> = loggingContext?.contextMap ?: emptyMap()
    // The current span's context is looked up but not attached to the entry.
    val spanContext = currentSpan()?.spanContext
    val logger = backend.getLogger(level)
    // The logger receives, in order: the throwable if there is one, then the entry, then each
    // context pair with the value before the key, then flush.
    if (throwable != null) logger.logException(throwable)
    logger.logEntry(content)
    contextMap.forEach { (key, value) -> logger.logMessage(value, key) }
    logger.flush()
}

internal fun CoroutineContext.taggedLogger(tag: String?): TaggedLogger {
    val logger = telemetryOf().logBackendProvider().getBackend(tag)
    return TaggedLogger(this, logger, tag)
}
