/*
 * Keeps one shared static instance built once from the stop button content.
 */
package app.map2;

public abstract class CollapsedStates {

    public static final G0.a collapsedState = new G0.a(
            ActionButtonContentKt.getStopButton(), false, 1369805416);
}
