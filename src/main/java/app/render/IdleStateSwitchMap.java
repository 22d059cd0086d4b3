package app.render;

// Case numbers used when switching over a LayoutState
public abstract class IdleStateSwitchMap {
    public static final int[] layoutStateMap;

    static {
        int[] result = new int[LayoutState.values().length];
        try {
            // Only Idle gets case 1; every other state reads 0.
            result[LayoutState.Idle.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        layoutStateMap = result;
    }
}
