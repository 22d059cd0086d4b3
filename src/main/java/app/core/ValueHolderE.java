/*
 * Wraps one StateOwner reference fixed when constructed.
 */
package app.core;

public final class ValueHolderE {

    public final StateOwner state;

    public ValueHolderE(StateOwner stateOwner) {
        this.state = stateOwner;
    }
}
