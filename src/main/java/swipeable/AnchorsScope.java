/*
 * Holds a raw LinkedHashMap of anchors, which keeps insertion order.
 */
package swipeable;

import java.util.LinkedHashMap;

public final class AnchorsScope {

    public final LinkedHashMap anchors = new LinkedHashMap<>();
}
