/*
 * Holds three static slot values built from IconLambda getters, each with false and its own fixed
 * int.
 */
package app.details;

import G0.a;

public abstract class TripleSlots {

    public static final a leftSlot = new a(IconLambda.Companion.getBubblePositionIcon(), false, 1454711926);
    public static final a centerSlot = new a(IconLambda.Companion.getCloseIcon(), false, -158806611);
    public static final a rightSlot = new a(IconLambda.Companion.getNoOpContent(), false, -1368174704);
}
