/*
 * Builds two tables of switch case numbers. For LayoutState, Measuring is 1 and LayingOut 2, and
 * every other state stays 0. For UsageState, InMeasureBlock is 1, InLayoutBlock 2 and NotUsed 0.
 */
package app.render;

// Case numbers used when switching over a LayoutState or a UsageState
public abstract class MeasureSwitchMap {
    public static final int[] layoutStateMap;
    public static final int[] usageStateMap;

    static {
        int[] result = new int[LayoutState.values().length];
        // Each assignment catches NoSuchFieldError, so if a constant is missing its slot stays 0
        // and initialisation does not fail.
        try {
            result[LayoutState.Measuring.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            result[LayoutState.LayingOut.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        layoutStateMap = result;
        int[] usage = new int[UsageState.values().length];
        try {
            usage[UsageState.InMeasureBlock.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            usage[UsageState.InLayoutBlock.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        usageStateMap = usage;
    }
}
