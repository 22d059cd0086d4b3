package app.render;

public final class NodeAndFlags {
    public final EntityInsertDao node;
    public final boolean isAttachedFlag;
    public final boolean isLookaheadFlag;

    /**
     * Immutable pairing of a node with its attached-and-placed flag and its lookahead-scope flag.
     */
    public NodeAndFlags(EntityInsertDao node, boolean isAttachedAndInPlacedState, boolean isInLookaheadScope) {
        this.node = node;
        this.isAttachedFlag = isAttachedAndInPlacedState;
        this.isLookaheadFlag = isInLookaheadScope;
    }
}
