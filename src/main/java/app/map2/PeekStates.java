package app.map2;

public abstract class PeekStates {

    /**
     * Composable content for the peek state, shown as the back icon.
     */
    public static final G0.a peekState = new G0.a(
            ToolbarContentKt.getBackIcon(), false, -1233450122);
}
