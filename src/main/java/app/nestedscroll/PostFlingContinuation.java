/*
 * Saved state for a resumable onPostFling of g_2. The connection, consumed and available fields
 * persist across entries, and invokeSuspend sets the top bit of label and re-enters with zeros.
 */
package app.nestedscroll;

public final class PostFlingContinuation extends fa.d_2 {
   public g_2 connection;
   public long consumed;
   public long available;
   public Object result;
   public int label;
   public final g_2 owner;

   public PostFlingContinuation(g_2 owner, fa.d_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.onPostFling(0L, 0L, this);
   }
}
