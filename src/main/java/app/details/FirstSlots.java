/*
 * Holds two static slot values, built once at class load from ButtonContentLambda getters, each
 * with false and a fixed int.
 */
package app.details;

import G0.a;

public abstract class FirstSlots {
    public static final a firstSlot = new a(ButtonContentLambda.Companion.getFirstTextButton(), false, 822614288);
    public static final a secondSlot = new a(ButtonContentLambda.Companion.getSecondTextButton(), false, -1231291193);
}
