/*
 * Four outcome kinds a backend can report, stored in BackendResponse.status.
 */
package app.transport;

public enum ResponseStatus {
    OK,
    TRANSIENT_ERROR,
    FATAL_ERROR,
    INVALID_PAYLOAD
}
