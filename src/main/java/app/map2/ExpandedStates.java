/*
 * Keeps one shared static instance built once from the play button content.
 */
package app.map2;

public abstract class ExpandedStates {

    public static final G0.a expandedState = new G0.a(
            ActionButtonContentKt.getPlayButton(), false, -1528052394);
}
