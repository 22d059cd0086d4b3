package app.details;

import G0.ComposableLambdaImpl;

/**
 * Composable content for the first two text-button slots, held once so the same instances are
 * reused.
 */
public abstract class FirstSlots {
    public static final ComposableLambdaImpl firstSlot = new ComposableLambdaImpl(ButtonContentLambda.firstTextButton, false, 822614288);
    public static final ComposableLambdaImpl secondSlot = new ComposableLambdaImpl(ButtonContentLambda.secondTextButton, false, -1231291193);
}
