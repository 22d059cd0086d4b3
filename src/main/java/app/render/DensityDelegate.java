/*
 * Exposes a ViewOwner's density and font scale as a Vector by forwarding both getters, so each
 * read reflects the owner at that moment.
 */
package app.render;

import units.Vector;

public final class DensityDelegate implements Vector {
    public final ViewOwner delegate;

    public DensityDelegate(ViewOwner delegate) {
        this.delegate = delegate;
    }

    @Override
    public float getDensity() {
        return delegate.getDensity();
    }

    @Override
    public float getFontScale() {
        return delegate.getFontScale();
    }
}
