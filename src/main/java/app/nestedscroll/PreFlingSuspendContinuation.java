/*
 * Saved state for a resumable onPreFling of g_2. The connection and velocity fields persist across
 * entries, and invokeSuspend sets the top bit of label and re-enters with 0L.
 */
package app.nestedscroll;

public final class PreFlingSuspendContinuation extends fa.d_2 {
   public g_2 connection;
   public long velocity;
   public Object result;
   public int label;
   public final g_2 owner;

   public PreFlingSuspendContinuation(g_2 owner, fa.d_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.onPreFling(0L, this);
   }
}
