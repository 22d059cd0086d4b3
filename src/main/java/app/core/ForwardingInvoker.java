/*
 * Adapts a two-argument function call into a MapIconHolder.DefaultContent call with the stored
 * flags, always returning Unit.
 */
package app.core;

import app.ui.screens2.MapIconHolder;

import ma.Function2;

import y0.Composer;

import Z9.Unit;

public final class ForwardingInvoker implements Function2<Object, Object, Object> {
    public final int flags;

    public ForwardingInvoker(int flags) {
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is set before the call, e.g. flags 4 become 5; the changed argument must be an
        // Integer or the cast throws.
        int updatedFlags = y0.d_2.T(this.flags | 1);
        MapIconHolder.DefaultContent(composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
