/*
 * Callback that receives the new focus state as a single boolean.
 */
package app.render;

public interface FocusListener {
    public void onFocusChanged(boolean focused);
}
