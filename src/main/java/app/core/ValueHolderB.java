/*
 * Holds a single StateOwner, fixed at construction time.
 */
package app.core;

public final class ValueHolderB {
    public final StateOwner state;

    public ValueHolderB(StateOwner stateOwner) {
        this.state = stateOwner;
    }
}
