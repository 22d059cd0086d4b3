/*
 * Default hooks consume nothing: the scroll methods return 0L and the fling methods a fresh
 * o_2(0L), so implementers override only the phases they need.
 */
package app.nestedscroll;

import H1.o_2;

public interface NestedScrollConnection {
   default long onPostScroll(int source, long consumed, long available) {
      return 0L;
   }

   default Object onPreFling(long available, da.d_2 continuation) {
      return new o_2(0L);
   }

   default long onPreScroll(int source, long available) {
      return 0L;
   }

   default Object onPostFling(long consumed, long available, da.d_2 continuation) {
      return new o_2(0L);
   }
}
