/*
 * Resumable-call state for d_2.b. invokeSuspend stores the result, sets the top bit of label and
 * calls b(0L, this), handing this object back.
 */
package app.nestedscroll;

public final class PreFlingContinuation extends fa.d_2 {
   public Object result;
   public int label;
   public final d_2 owner;

   public PreFlingContinuation(d_2 owner, fa.d_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.b(0L, this);
   }
}
