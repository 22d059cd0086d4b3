package app.details;

import G0.a;

/**
 * Composable contents for the title, subtitle, body, action and footer slots.
 */
public abstract class QuintSlots {


    /**
     * The numeric arguments are fixed keys that must stay unique per lambda.
     */
    public static final a titleSlot = new a(ButtonContentLambda.firstItem, false, -146790236);
    public static final a subtitleSlot = new a(ButtonContentLambda.thirdTextButton, false, -233265988);

    public static final a bodySlot = new a(ButtonContentLambda.secondItem, false, -750109732);

    public static final a actionSlot = new a(IconLambda.editLinkIcon, false, 792339769);


    public static final a footerSlot = new a(ButtonContentLambda.fourthTextButton, false, -801889438);
}
