package app.details;

import G0.ComposableLambdaImpl;

/**
 * Composable icon contents for three slots; the right slot renders nothing.
 */
public abstract class TripleSlots {

    public static final ComposableLambdaImpl leftSlot = new ComposableLambdaImpl(IconLambda.bubblePositionIcon, false, 1454711926);
    public static final ComposableLambdaImpl centerSlot = new ComposableLambdaImpl(IconLambda.closeIcon, false, -158806611);
    /**
     * Keeps the slot filled so layout stays consistent without drawing an icon.
     */
    public static final ComposableLambdaImpl rightSlot = new ComposableLambdaImpl(IconLambda.noOpContent, false, -1368174704);
}
