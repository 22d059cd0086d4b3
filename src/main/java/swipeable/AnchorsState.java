package swipeable;

public final class AnchorsState {

    /**
     * Holds only a reference to the SwipeableState passed in.
     */
    public final SwipeableState state;

    public AnchorsState(SwipeableState state) {
        this.state = state;
    }
}
