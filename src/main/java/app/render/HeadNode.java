package app.render;

import modifier.ModifierNodeImpl;

public final class HeadNode extends ModifierNodeImpl {

    /**
     * A constant label makes the head node easy to spot in printed output.
     */
    @Override
    public String toString() {
        return "<Head>";
    }
}
