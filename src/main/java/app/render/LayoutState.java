/*
 * Five layout phases: measuring and laying out, each with a lookahead form, plus idle.
 */
package app.render;

public enum LayoutState {Measuring, LookaheadMeasuring, LayingOut, LookaheadLayingOut, Idle
}
