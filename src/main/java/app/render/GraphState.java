/*
 * Contract for a measurable layout node that reports whether it is attached, gives its parent and
 * head node, and supports invalidation, owner attachment and clearing of its layout.
 */
package app.render;

import app.database.TaggedLambda;

import measure.Measurable;

public interface GraphState extends Measurable {

    public boolean isAttached();

    public GraphState getParentLayout();

    public RequestReactionsAction getHeadNode();

    public void markDirty();

    public void requestLayout();

    public void attachOwner(TaggedLambda owner);

    public void clearLayout();

    NodeLayoutState getInner();
}
