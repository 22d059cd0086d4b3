/*
 * Builds one shared HeadNode with every child kind bit set, using -1.
 */
package app.render;

public abstract class HeadNodeHolder {
    public static final HeadNode head;
    static {
        HeadNode x = new HeadNode();
        x.setAggregateChildKindSet$ui_release(-1);
        head = x;
    }
}
