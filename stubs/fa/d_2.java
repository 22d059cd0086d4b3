// Stand-in name: fa.d_2 is Kotlin's ContinuationImpl (the base of compiled suspend-function state machines) under its
// obfuscated name.
package fa;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class d_2 extends ContinuationImpl {
    @SuppressWarnings("unchecked")
    public d_2(Continuation<?> completion) {
        super((Continuation<Object>) completion);
    }
}
