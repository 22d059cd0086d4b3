/*
 * Callback contract with begin, cancel and finish hooks, none taking arguments.
 */
package app.core;

public interface ActionCallbacks {
    void begin();

    void cancel();

    void finish();
}
