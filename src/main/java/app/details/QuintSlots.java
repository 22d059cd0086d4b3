package app.details;

import G0.ComposableLambdaImpl;

/**
 * Composable contents for the title, subtitle, body, action and footer slots.
 */
public abstract class QuintSlots {


    /**
     * The numeric arguments are fixed keys that must stay unique per lambda.
     */
    public static final ComposableLambdaImpl titleSlot = new ComposableLambdaImpl(ButtonContentLambda.firstItem, false, -146790236);
    public static final ComposableLambdaImpl subtitleSlot = new ComposableLambdaImpl(ButtonContentLambda.thirdTextButton, false, -233265988);

    public static final ComposableLambdaImpl bodySlot = new ComposableLambdaImpl(ButtonContentLambda.secondItem, false, -750109732);

    public static final ComposableLambdaImpl actionSlot = new ComposableLambdaImpl(IconLambda.editLinkIcon, false, 792339769);


    public static final ComposableLambdaImpl footerSlot = new ComposableLambdaImpl(ButtonContentLambda.fourthTextButton, false, -801889438);
}
