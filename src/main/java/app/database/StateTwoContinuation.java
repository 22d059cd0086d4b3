/*
 * Holds the suspended state of RunSyncer.fetchUserProfile, namely a boolean flag, and resumes that
 * method when invokeSuspend is called.
 */
package app.database;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateTwoContinuation extends ContinuationImpl {
    public final RunSyncer syncer;

    public int label;
    public RunSyncer other;
    public boolean flag;
    public Object result;

    public StateTwoContinuation(RunSyncer syncer, ContinuationImpl completion) {
        super(completion);
        this.syncer = syncer;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the top bit of label, keeps the lower bits, and then re-enters fetchUserProfile
        // with null and false.
        this.label |= -2147483648;
        return syncer.fetchUserProfile(null, false, this);
    }
}
