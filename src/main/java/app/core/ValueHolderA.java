/*
 * Wraps one StateOwner reference, set once by the constructor.
 */
package app.core;

public final class ValueHolderA {
    public final StateOwner state;

    public ValueHolderA(StateOwner stateOwner) {
        this.state = stateOwner;
    }
}
