/*
 * Keeps the state of a suspended RunSyncer.updateLocationPositions call: two collections, an item
 * list, an iterator, an index and the DAO. On resume it records the value, sets the sign bit of
 * stateFlags and re-enters updateLocationPositions with null arguments.
 */
package app.database;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class UpdateLocationPositionsContinuation extends ContinuationImpl {
    public Collection collected, pending;
    public RunSyncer dao;
    public Iterator iterator;
    public List items;
    public int index;
    public final RunSyncer owner;
    public Object result;
    public int stateFlags;

    public UpdateLocationPositionsContinuation(RunSyncer owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return owner.updateLocationPositions(null, null, this);
    }
}
