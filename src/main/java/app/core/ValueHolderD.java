/*
 * Holds a single StateOwner that never changes after construction.
 */
package app.core;

public final class ValueHolderD {

    public final StateOwner state;

    public ValueHolderD(StateOwner stateOwner) {
        this.state = stateOwner;
    }
}
