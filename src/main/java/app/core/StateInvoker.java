/*
 * Adapts a two-argument function call into MapIconHolder.StepContent for the stored state and
 * step, always returning Unit.
 */
package app.core;

import app.ui.screens2.MapIconHolder;

import ma.Function2;

import y0.Composer;

import Z9.Unit;

public final class StateInvoker implements Function2<Object, Object, Object> {
    public final StateOwner state;
    public final StepKind step;
    public final int flags;

    public StateInvoker(StateOwner stateOwner, StepKind stepKind, int updatedFlags) {
        this.state = stateOwner;
        this.step = stepKind;
        this.flags = updatedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();

        // Bit 0 of flags is set before y0.d_2.T, e.g. 6 becomes 7 and 7 stays 7; the changed
        // argument need only be a non-null Integer.
        MapIconHolder.StepContent(state, step, composer, y0.d_2.T(this.flags | 1));
        return Unit.INSTANCE;
    }
}
