/*
 * Immutable pair of integer offsets, set once by the constructor and read through final fields.
 */
package app.lifecycle;

public final class OffsetPair {
   public final int offsetX;
   public final int offsetY;

   public OffsetPair(int offsetX, int offsetY, kotlin.jvm.functions.Function1<?, ?> callback) {
      this.offsetX = offsetX;
      this.offsetY = offsetY;
   }
}
