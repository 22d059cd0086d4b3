/*
 * Holds one static slot value that wraps IconLambda's edit icon getter, with false and a fixed
 * int.
 */
package app.details;

import G0.a;

public abstract class SingleSlot {

    public static final a contentSlot = new a(IconLambda.Companion.getEditIcon(), false, -690346038);
}
