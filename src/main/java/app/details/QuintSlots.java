/*
 * Holds five static slot values, created once at class load. Four wrap ButtonContentLambda getters
 * and actionSlot wraps an IconLambda getter, and each pairs its content with false and a fixed
 * int.
 */
package app.details;

import G0.a;

public abstract class QuintSlots {


    public static final a titleSlot = new a(ButtonContentLambda.Companion.getFirstItem(), false, -146790236);
    public static final a subtitleSlot = new a(ButtonContentLambda.Companion.getThirdTextButton(), false, -233265988);

    public static final a bodySlot = new a(ButtonContentLambda.Companion.getSecondItem(), false, -750109732);

    public static final a actionSlot = new a(IconLambda.Companion.getEditLinkIcon(), false, 792339769);


    public static final a footerSlot = new a(ButtonContentLambda.Companion.getFourthTextButton(), false, -801889438);
}
