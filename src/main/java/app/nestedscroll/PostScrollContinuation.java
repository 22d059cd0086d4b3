/*
 * Resumable-call state for d_2.a. invokeSuspend stores the result, sets the top bit of label and
 * calls a(0L, 0L, this), so a gets this object back.
 */
package app.nestedscroll;

public final class PostScrollContinuation extends fa.d_2 {
   public Object result;
   public int label;
   public final d_2 owner;

   public PostScrollContinuation(d_2 owner, fa.d_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.a(0L, 0L, this);
   }
}
