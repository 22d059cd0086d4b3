/*
 * Holds a shared default density and requireOwner, which returns a node's owner or, when the node
 * has none, reports an error and throws.
 */
package app.render;

import units.DensityConfig;

import app.ui.screens2.MapIconHolder;

import platform.RootOwner;

import checks.MathUtils;

public abstract class OwnerAccess {

    public static final DensityConfig defaultDensity = MapIconHolder.createDefaultDensity();

    public static final NodeOwner requireOwner(EntityInsertDao node) {

        RootOwner owner = node.owner;
        if (owner == null) {
            MathUtils.reportError("LayoutNode should be attached to an owner");
   // If reportError returns, throw null still stops the call, with a NullPointerException.
   throw null;
        }
        return owner;
    }
}
