/*
 * Contract shared by BringIntoViewNode and BringIntoViewResponderImpl: coordinates, a rect
 * provider and a continuation.
 */
package app.bringintoview;

import app.render.g0_2;

public interface BringIntoViewResponder {
   Object bringIntoView(g0_2 coordinates, ma.a rectProvider, fa.d_2 continuation);
}
