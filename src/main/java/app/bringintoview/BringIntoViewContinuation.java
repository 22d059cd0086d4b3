/*
 * Holds the saved state for one resumable call of owner.a. The bounds, savedArgs, label and index
 * fields persist between entries, and invokeSuspend stores the result, sets the top bit of
 * resultFlags and re-enters owner.a with itself.
 */
package app.bringintoview;

public final class BringIntoViewContinuation extends fa.d_2 {
   public R0.d_2 bounds;
   public Object[] savedArgs;
   public int label;
   public int index;
   public Object result;
   public int resultFlags;
   public final c_2 owner;

   public BringIntoViewContinuation(c_2 owner, fa.d_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.a(null, this);
   }
}
