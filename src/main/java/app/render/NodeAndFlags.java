/*
 * An immutable record that pairs a LayoutNode with two flags: whether it is attached and placed,
 * and whether it lies in a lookahead scope.
 */
package app.render;

import androidx.compose.ui.node.LayoutNode;

public final class NodeAndFlags {
    public final LayoutNode node;
    public final boolean isAttachedFlag;
    public final boolean isLookaheadFlag;

    public NodeAndFlags(LayoutNode node, boolean isAttachedAndInPlacedState, boolean isInLookaheadScope) {
        this.node = node;
        this.isAttachedFlag = isAttachedAndInPlacedState;
        this.isLookaheadFlag = isInLookaheadScope;
    }
}
