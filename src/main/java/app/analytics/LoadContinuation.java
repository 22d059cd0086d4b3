/*
 * Holds the suspended state of SyncViewModel.importStream and re-enters that method when resumed.
 */
package app.analytics;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public String errorMessage;
    public Object result;
    public SyncViewModel viewModel;
    public int label;
    public final SyncViewModel owner;

    public LoadContinuation(SyncViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit of label, then calls importStream with nulls for its inputs and this
        // object as its continuation.
        label |= Integer.MIN_VALUE;
        return owner.importStream(null, null, this);
    }
}
