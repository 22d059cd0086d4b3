package app.details;

import G0.ComposableLambdaImpl;

/**
 * Composable edit icon for the single content slot.
 */
public abstract class SingleSlot {

    public static final ComposableLambdaImpl contentSlot = new ComposableLambdaImpl(IconLambda.editIcon, false, -690346038);
}
