/*
 * Keeps the label and resume value of a suspended RunSyncer.getFileUri call and, when resumed,
 * calls getFileUri again with null arguments so it carries on from this object.
 */
package app.database;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetFileUriContinuation extends ContinuationImpl {
    public int label;
    public final RunSyncer owner;
    public Object result;

    public GetFileUriContinuation(RunSyncer owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.getFileUri(null, null, this);
    }
}
