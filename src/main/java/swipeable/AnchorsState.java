/*
 * Wraps one AnchoredDraggableState, set in the constructor and never reassigned.
 */
package swipeable;

import androidx.compose.material3.internal.AnchoredDraggableState;

public final class AnchorsState {

    public final AnchoredDraggableState<?> state;

    public AnchorsState(AnchoredDraggableState<?> state) {
        this.state = state;
    }
}
