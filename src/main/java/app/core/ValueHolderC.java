/*
 * Wraps one StateOwner reference, assigned once by the constructor.
 */
package app.core;

public final class ValueHolderC {
    public final StateOwner state;

    public ValueHolderC(StateOwner stateOwner) {
        this.state = stateOwner;
    }
}
