/*
 * Compose applier over a tree of EntityInsertDao nodes. Moves, removals and top-down inserts act
 * on the children of the current node, clear detaches everything from the root, and once a batch
 * of changes ends the root's owner, if there is one, is told.
 */
package app.render;

import applier.Applier;

import platform.RootOwner;

public final class NodeApplier extends Applier {
    public NodeApplier(Object root) {
        super(root);
    }

    @Override
    public void move(int from, int to, int count) {
        ((EntityInsertDao) current).moveChild(from, to, count);
    }

    @Override
    public void remove(int index, int count) {
        ((EntityInsertDao) current).removeChildren(index, count);
    }

    @Override
    public void clear() {
        ((EntityInsertDao) root).detachAll();
    }

    @Override
    public void insertTopDown(int index, Object instance) {
        EntityInsertDao node;
        // Any instance that is not an EntityInsertDao makes this cast throw ClassCastException.
        node = (EntityInsertDao) instance;
        ((EntityInsertDao) current).insertChild(index, node);
    }

    @Override
    public void insertBottomUp(int index, Object instance) {
        EntityInsertDao node;
        node = (EntityInsertDao) instance;
    }

    @Override
    public void onEndChanges() {
        // The root may have no owner, in which case the end-of-changes notice is skipped.
        RootOwner owner = ((EntityInsertDao) root).owner;
        if (owner != null) {
            owner.onEndChanges();
        }
    }
}
