/*
 * An immutable measure result that carries width, height and alignment lines; placing the children
 * is deferred to a stored lambda that runs against the owner's placement scope.
 */
package app.render;

import measure.MeasureResult;
import measure.PlacementScope;

import functions.Lambda1;

import java.util.Map;

public final class LayoutMeasureResult implements MeasureResult {
    public final int width;
    public final int height;
    public final Map alignmentLines;
    public final Lambda1 placement;
    public final ViewOwner owner;

    public LayoutMeasureResult(int width, int height, Map alignmentLines, Lambda1 placement, ViewOwner owner) {
        this.width = width;
        this.height = height;
        this.alignmentLines = alignmentLines;
        this.placement = placement;
        this.owner = owner;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public Map getAlignmentLines() {
        return alignmentLines;
    }

    @Override
    public void placeChildren() {
        // The scope is read from the owner when placement runs, not when the result is built, so
        // whatever scope the owner holds at that moment is used.
        PlacementScope scope = owner.placementScope;
        placement.invoke(scope);
    }

    @Override
    public final Lambda1 getRulers() {
        // No rulers are supplied, so callers get null.
        return null;
    }
}
