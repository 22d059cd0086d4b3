/*
 * Serves as both a backend provider and a logger that discards everything it is given.
 */
package app.logging

internal class NoOpLoggerFactory : Logger, LogBackendProvider {
    /**
     * The tag is ignored, and every caller gets the one shared NoOpLogger held in the companion.
     */
    override fun getBackend(tag: String?): LogBackend {
        return noOpLogger
    }

    override fun logException(ex: Throwable) {
    }

    override fun flush() {
    }

    override fun logEntry(message: () -> Any?) {
    }

    override fun logMessage(value: Any, key: String) {
    }

    companion object {
        val noOpLogger = NoOpLogger()
    }
}
