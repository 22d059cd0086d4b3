/*
 * Builds a table from LayoutState ordinal to switch case number: LookaheadMeasuring is 1,
 * Measuring 2, LookaheadLayingOut 3, LayingOut 4 and Idle 5.
 */
package app.render;

// Case numbers used when switching over a LayoutState
public abstract class LookaheadStateMap {
    public static final int[] layoutStateMap;

    static {
        // The table is sized from the enum's current constants, so every ordinal has a slot and
        // slots start at 0.
        int[] result = new int[LayoutState.values().length];
        // Each assignment catches NoSuchFieldError, so if a constant is missing its slot stays 0
        // and class initialisation does not fail.
        try {
            result[LayoutState.LookaheadMeasuring.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            result[LayoutState.Measuring.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            result[LayoutState.LookaheadLayingOut.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            result[LayoutState.LayingOut.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            result[LayoutState.Idle.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        layoutStateMap = result;
    }
}
