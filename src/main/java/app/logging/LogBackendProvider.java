/*
 * Contract that returns a LogBackend for a given name string.
 */
package app.logging;

public interface LogBackendProvider {
    LogBackend getBackend(String name);
}
