/*
 * Where a value is used: in a measure block, in a layout block, or not used.
 */
package app.render;

public enum UsageState {
    InMeasureBlock,
    InLayoutBlock,
    NotUsed
}
