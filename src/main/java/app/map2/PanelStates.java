/*
 * Six shared static instances, one for each panel state. Each is built from a toolbar content
 * value, false, and a distinct integer key. The static block builds a seventh instance from the
 * blank button content but keeps no reference to it.
 */
package app.map2;

public abstract class PanelStates {

    /**
     * Each field is created once at class initialization and shared by every user.
     */
    public static final G0.a peekState = new G0.a(
            ToolbarContentKt.getAddImageButton(), false, -1803262395);

    public static final G0.a halfExpandedState = new G0.a(
            ToolbarContentKt.getImageMenuButton(), false, -902194460);

    public static final G0.a collapsedState = new G0.a(
            ToolbarContentKt.getTextLabel(), false, -1980180146);

    public static final G0.a draggingState = new G0.a(
            ToolbarContentKt.getAddRouteButton(), false, -688380463);

    public static final G0.a settlingState = new G0.a(
            ToolbarContentKt.getRoutesButton(), false, -1689436334);

    public static final G0.a disabledState = new G0.a(
            ToolbarContentKt.getAddRouteFab(), false, 1745417870);

    static {
        new G0.a(ActionButtonContentKt.getBlankButton(), false, 1246604722);
    }
}
