/*
 * Holds, in content, a CachedValue wrapping SwipeableContentLambda.INSTANCE, created once when the
 * class loads.
 */
package swipeable;

import app.cache.CachedValue;

public abstract class InteractionDefaults {

    public static final CachedValue content;

    static {
        new CachedValue(SpringSpec.DEFAULT, false, 1260304570);
        content = new CachedValue(SwipeableContentLambda.INSTANCE, false, 850949364);
    }
}
