/*
 * Exposes its own NoOpLoggerFactory instance, separate from the one held by LogManager.
 */
package app.logging;

public final class LoggerFactory {
    public static final NoOpLoggerFactory sharedInstance = new NoOpLoggerFactory();
}
