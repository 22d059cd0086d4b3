/*
 * Carries a suspended RunSyncer.rebuildRunPoints call across its suspension points: the run, name,
 * file type, points list, two iterators and the DAO. On resume it stores the value, sets the sign
 * bit of label and calls rebuildRunPoints again with null arguments, so that call continues from
 * these fields.
 */
package app.database;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.belvotra.control.api.RunFileType;
import com.belvotra.control.database.Run;

import java.util.Iterator;
import java.util.List;

public final class RebuildRunPointsContinuation extends ContinuationImpl {
    public RunSyncer dao;
    public int label;
    public final RunSyncer owner;
    public String name;
    public Iterator iterator, secondIterator;
    public Object result;
    public Run run;
    public RunFileType fileType;
    public List points;

    public RebuildRunPointsContinuation(RunSyncer owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.rebuildRunPoints(null, null, null, this);
    }
}
