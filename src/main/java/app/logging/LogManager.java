/*
 * Holds one shared NoOpLoggerFactory, created when the class is initialized.
 */
package app.logging;

public final class LogManager {
    public static final NoOpLoggerFactory sharedInstance = new NoOpLoggerFactory();
}
