/*
 * Holds the suspended state of RunSyncer.uploadFile, namely three strings, and resumes that method
 * when invokeSuspend is called.
 */
package app.database;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThreeStringContinuation extends ContinuationImpl {
    public final RunSyncer syncer;

    public int label;
    public RunSyncer other;
    public String first;
    public String second;
    public String third;
    public Object result;

    public ThreeStringContinuation(RunSyncer syncer, ContinuationImpl completion) {
        super(completion);
        this.syncer = syncer;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the top bit of label, keeps the lower bits, and then re-enters uploadFile with four
        // null arguments.
        this.label |= -2147483648;
        return syncer.uploadFile(null, null, null, null, this);
    }
}
