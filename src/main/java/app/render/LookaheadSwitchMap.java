/*
 * Builds two tables of switch case numbers. For LayoutState, LookaheadMeasuring is 1, Measuring 2,
 * LayingOut 3 and LookaheadLayingOut 4, while Idle is not listed and stays 0. For UsageState,
 * InMeasureBlock is 1, InLayoutBlock 2 and NotUsed 0.
 */
package app.render;

// Case numbers used when switching over a LayoutState or a UsageState
public abstract class LookaheadSwitchMap {
    public static final int[] layoutStateMap;
    public static final int[] usageStateMap;

    static {
        int[] result = new int[LayoutState.values().length];
        // A missing constant triggers NoSuchFieldError, which is caught so that its slot stays 0
        // and the other assignments still run.
        try {
            result[LayoutState.LookaheadMeasuring.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            result[LayoutState.Measuring.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            result[LayoutState.LayingOut.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            result[LayoutState.LookaheadLayingOut.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        layoutStateMap = result;
        // The second table is sized from UsageState's constants, so NotUsed gets a slot that stays
        // 0.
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
