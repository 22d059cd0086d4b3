package app.render;

public abstract class HeadNodeHolder {
    public static final HeadNode head;
    static {
        // One shared head with sortIndex -1, set once at class load.
        HeadNode x = new HeadNode();
        x.sortIndex = -1;
        head = x;
    }
}
