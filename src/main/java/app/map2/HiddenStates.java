/*
 * Keeps one shared static instance built once from the toolbar spacer content.
 */
package app.map2;

public abstract class HiddenStates {

    public static final G0.a hiddenState = new G0.a(
            ToolbarContentKt.getSpacer(), false, -1279093996);
}
