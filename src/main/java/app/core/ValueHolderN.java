/*
 * Holds a single StateOwner, set once in the constructor.
 */
package app.core;

public final class ValueHolderN {
    public final StateOwner state;

    public ValueHolderN(StateOwner stateOwner) {
        this.state = stateOwner;
    }
}
