/*
 * Holds the suspended state of RunSyncer.uploadFeedItem: the syncer, run, feed item and label are
 * kept in fields, and invokeSuspend resumes that method.
 */
package app.database;

import com.belvotra.control.api.FeedItem;
import com.belvotra.control.database.Run;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeedItemContinuation extends ContinuationImpl {
    public final RunSyncer syncer;

    public int label;
    public RunSyncer other;
    public Run run;
    public FeedItem feedItem;
    public Object result;

    public FeedItemContinuation(RunSyncer syncer, ContinuationImpl completion) {
        super(completion);
        this.syncer = syncer;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the top bit of label, leaves its lower bits as they were, and re-enters with null
        // in place of the arguments.
        this.label |= -2147483648;
        return syncer.uploadFeedItem(null, null, this);
    }
}
