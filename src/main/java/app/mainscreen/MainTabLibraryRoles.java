package app.mainscreen;

import app.common.support.AppIcons;
import app.common.support.CoroutinesRoom;
import app.common.support.ListIcons;
import app.maps.util.MapSupportUtils;
import auth.AuthForm;
import errors.IllegalStateError;
import feed.FeedIcons;
import graphics.ColorUtil;
import graphics.SolidColor;
import paths.PathBuilder;
import settings.SettingsIcons;
import util.HashUtils;
import vector.IconDefaults;
import vector.ImageVector;
import vector.ImageVectorBuilder;

/**
 * The icons of MainTab.Icon in the recovered form: material icons' Filled and Outlined GridView, Filled.Place and
 * Filled.Settings, which R8 inlined and cached in fields of other classes, and the icons taken from helpers that hold
 * the other material icons. MainTab draws the real material icons. Moved here unchanged.
 */
final class MainTabLibraryRoles {
    /**
     * Returns the tab's filled or outlined icon. Built icons are kept in static fields with no
     * locking, so a race on first use builds one twice, with equal results.
     */
    static ImageVector icon(MainTab tab, boolean filled) {
        ImageVector icon;
        switch (tab) {
            case FEED:
                if (filled) {
                    icon = FeedIcons.getFilled();
                    break;
                }
                icon = com.google.android.gms.internal.play_billing.OutlinedFeedIcon.getOutlined();
                break;
            case LIST:
                {
                    if (filled) {
                        // Built on first use, then taken from the cache
                        icon = ListIcons.filledGridView;
                        // Null means not built yet; the field is set only after the whole path is
                        // added, so a half-built icon is never cached.
                        if (icon == null) {
                            // The grid icon is built on a 24x24 viewport, so every coordinate
                            // below stays within 0..24.
                            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.GridView", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            SolidColor brush = new SolidColor(ColorUtil.black);
                            PathBuilder path = new PathBuilder(4, false);
                            // The grid is four 8x8 squares, each followed by a 4x4 inner
                            // square. Square one runs from 3,3 to 11,11 and its inner square
                            // from 5,5 to 9,9.
                            path.moveTo(3.0F, 3.0F);
                            // From 3,3 down 8 to 3,11, right 8 to 11,11, then up to 11,3 and back
                            // to 3,3.
                            path.verticalLineToRelative(8.0F);
                            path.horizontalLineToRelative(8.0F);
                            path.lineTo(11.0F, 3.0F);
                            path.lineTo(3.0F, 3.0F);
                            path.close();
                            // The inner square turns the other way from the outer one, 9,9 to 5,9
                            // to 5,5 to 9,5, so it stays a hole under either fill rule.
                            path.moveTo(9.0F, 9.0F);
                            path.lineTo(5.0F, 9.0F);
                            path.lineTo(5.0F, 5.0F);
                            path.horizontalLineToRelative(4.0F);
                            path.verticalLineToRelative(4.0F);
                            path.close();
                            // Square two, lower left: 3,13 to 11,21, with its inner square from
                            // 5,15 to 9,19.
                            path.moveTo(3.0F, 13.0F);
                            path.verticalLineToRelative(8.0F);
                            path.horizontalLineToRelative(8.0F);
                            path.verticalLineToRelative(-8.0F);
                            path.lineTo(3.0F, 13.0F);
                            path.close();
                            path.moveTo(9.0F, 19.0F);
                            path.lineTo(5.0F, 19.0F);
                            path.verticalLineToRelative(-4.0F);
                            path.horizontalLineToRelative(4.0F);
                            path.verticalLineToRelative(4.0F);
                            path.close();
                            // Square three, upper right: 13,3 to 21,11, with its inner square from
                            // 15,5 to 19,9.
                            path.moveTo(13.0F, 3.0F);
                            path.verticalLineToRelative(8.0F);
                            path.horizontalLineToRelative(8.0F);
                            // This reaches 21,3, and the 8 to the left then ends back on the
                            // start, 13,3.
                            path.lineTo(21.0F, 3.0F);
                            path.horizontalLineToRelative(-8.0F);
                            path.close();
                            path.moveTo(19.0F, 9.0F);
                            path.horizontalLineToRelative(-4.0F);
                            path.lineTo(15.0F, 5.0F);
                            path.horizontalLineToRelative(4.0F);
                            path.verticalLineToRelative(4.0F);
                            path.close();
                            // Square four, lower right: 13,13 to 21,21, with its inner square from
                            // 15,15 to 19,19.
                            path.moveTo(13.0F, 13.0F);
                            path.verticalLineToRelative(8.0F);
                            path.horizontalLineToRelative(8.0F);
                            path.verticalLineToRelative(-8.0F);
                            path.horizontalLineToRelative(-8.0F);
                            path.close();
                            path.moveTo(19.0F, 19.0F);
                            path.horizontalLineToRelative(-4.0F);
                            path.verticalLineToRelative(-4.0F);
                            path.horizontalLineToRelative(4.0F);
                            path.verticalLineToRelative(4.0F);
                            path.close();
                            // Fill type 1 makes the inner squares punch holes through the
                            // outer ones; the outlined variant below uses 0.
                            ImageVectorBuilder.addPath(builder, path.nodes, 1, brush);
                            icon = builder.build();
                            // Stored only after build() returns, so a failure while building
                            // leaves the cache empty and the next call tries again.
                            ListIcons.filledGridView = icon;
                        }
                        break;
                    }
                    // The outlined grid is cached in a separate static field from the filled
                    // one, so the two variants never replace each other.
                    icon = AuthForm.outlinedGridView;
                    // A non-null field means the outlined grid is already built; it is returned as
                    // is.
                    if (icon != null) {
                        break;
                    }
                    ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.GridView", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = IconDefaults.defaultFillType;
                    SolidColor brush = new SolidColor(ColorUtil.black);
                    PathBuilder path = new PathBuilder(4, false);
                    // This is the same outline as the filled grid, written with absolute line
                    // commands in place of the relative ones.
                    path.moveTo(3.0F, 3.0F);
                    // From 3,3 down to 3,11 and right to 11,11; verticalLineTo(3) then lands on
                    // 11,3, as the filled variant's lineTo(11, 3) does.
                    path.verticalLineToRelative(8.0F);
                    path.horizontalLineToRelative(8.0F);
                    path.verticalLineTo(3.0F);
                    path.horizontalLineTo(3.0F);
                    path.close();
                    path.moveTo(9.0F, 9.0F);
                    path.horizontalLineTo(5.0F);
                    path.verticalLineTo(5.0F);
                    path.horizontalLineToRelative(4.0F);
                    path.verticalLineTo(9.0F);
                    path.close();
                    path.moveTo(3.0F, 13.0F);
                    path.verticalLineToRelative(8.0F);
                    path.horizontalLineToRelative(8.0F);
                    path.verticalLineToRelative(-8.0F);
                    path.horizontalLineTo(3.0F);
                    path.close();
                    path.moveTo(9.0F, 19.0F);
                    path.horizontalLineTo(5.0F);
                    path.verticalLineToRelative(-4.0F);
                    path.horizontalLineToRelative(4.0F);
                    path.verticalLineTo(19.0F);
                    path.close();
                    path.moveTo(13.0F, 3.0F);
                    path.verticalLineToRelative(8.0F);
                    path.horizontalLineToRelative(8.0F);
                    path.verticalLineTo(3.0F);
                    path.horizontalLineTo(13.0F);
                    path.close();
                    path.moveTo(19.0F, 9.0F);
                    path.horizontalLineToRelative(-4.0F);
                    path.verticalLineTo(5.0F);
                    path.horizontalLineToRelative(4.0F);
                    path.verticalLineTo(9.0F);
                    path.close();
                    path.moveTo(13.0F, 13.0F);
                    path.verticalLineToRelative(8.0F);
                    path.horizontalLineToRelative(8.0F);
                    path.verticalLineToRelative(-8.0F);
                    path.horizontalLineTo(13.0F);
                    path.close();
                    path.moveTo(19.0F, 19.0F);
                    path.horizontalLineToRelative(-4.0F);
                    path.verticalLineToRelative(-4.0F);
                    path.horizontalLineToRelative(4.0F);
                    path.verticalLineTo(19.0F);
                    path.close();
                    // Both grid variants trace the same eight squares, so a change to the points
                    // of one must be made in the other as well.
                    ImageVectorBuilder.addPath(builder, path.nodes, 0, brush);
                    icon = builder.build();
                    AuthForm.outlinedGridView = icon;
                    break;
                }
            case MAP:
                if (filled) {
                    icon = MapSupportUtils.filledPlace;
                    if (icon != null) {
                        break;
                    }
                    ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Place", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = IconDefaults.defaultFillType;
                    SolidColor brush = new SolidColor(ColorUtil.black);
                    // The pin outline starts at the top point 12,2 and curves down to the tip
                    // at 12,22, which is 2 plus the relative 7 plus 13.
                    PathBuilder path = HashUtils.startPath(12.0F, 2.0F);
                    // From the top point 12,2 the curve ends at the pin's left edge, 5,9: seven
                    // units left and seven down.
                    path.curveTo(8.13F, 2.0F, 5.0F, 5.13F, 5.0F, 9.0F);
                    path.curveToRelative(0.0F, 5.25F, 7.0F, 13.0F, 7.0F, 13.0F);
                    // This mirrors the previous curve, from the tip 12,22 up to the right edge,
                    // 19,9, which is 12 plus 7 and 22 minus 13.
                    path.reflectiveCurveToRelative(7.0F, -7.75F, 7.0F, -13.0F);
                    // From 19,9 back up to the start: 19 minus 7 gives 12 and 9 minus 7 gives 2.
                    path.curveToRelative(0.0F, -3.87F, -3.13F, -7.0F, -7.0F, -7.0F);
                    path.close();
                    // This inner circle of radius 2.5 centred at 12,9 forms the hole in the
                    // pin head.
                    path.moveTo(12.0F, 11.5F);
                    // The quarter arcs reach left 9.5,9, top 12,6.5, right 14.5,9, then the start
                    // again. They turn against the pin outline, so the circle stays a hole under
                    // either fill rule.
                    path.curveToRelative(-1.38F, 0.0F, -2.5F, -1.12F, -2.5F, -2.5F);
                    path.reflectiveCurveToRelative(1.12F, -2.5F, 2.5F, -2.5F);
                    path.reflectiveCurveToRelative(2.5F, 1.12F, 2.5F, 2.5F);
                    path.reflectiveCurveToRelative(-1.12F, 2.5F, -2.5F, 2.5F);
                    path.close();
                    ImageVectorBuilder.addPath(builder, path.nodes, 0, brush);
                    icon = builder.build();
                    // Set only after the pin is fully built, so a failed build is retried on the
                    // next call.
                    MapSupportUtils.filledPlace = icon;
                    break;
                }
                // MAP, FEED and SETTINGS take their outlined icons from helpers that are not
                // built in this file.
                icon = AppIcons.getMapIcon();
                break;
            case SETTINGS:
                if (filled) {
                    icon = SettingsIcons.filledSettings;
                    if (icon != null) {
                        break;
                    }
                    ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Settings", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = IconDefaults.defaultFillType;
                    SolidColor brush = new SolidColor(ColorUtil.black);
                    // This traces the gear outline, with teeth spaced around the centre 12,12.
                    PathBuilder path = HashUtils.startPath(19.14F, 12.94F);
                    // The outline is symmetric about y = 12: starting at 19.14,12.94, these two
                    // curves end at 19.13,11.06.
                    path.curveToRelative(0.04F, -0.3F, 0.06F, -0.61F, 0.06F, -0.94F);
                    path.curveToRelative(0.0F, -0.32F, -0.02F, -0.64F, -0.07F, -0.94F);
                    path.lineToRelative(2.03F, -1.58F);
                    path.curveToRelative(0.18F, -0.14F, 0.23F, -0.41F, 0.12F, -0.61F);
                    path.lineToRelative(-1.92F, -3.32F);
                    path.curveToRelative(-0.12F, -0.22F, -0.37F, -0.29F, -0.59F, -0.22F);
                    path.lineToRelative(-2.39F, 0.96F);
                    path.curveToRelative(-0.5F, -0.38F, -1.03F, -0.7F, -1.62F, -0.94F);
                    path.lineTo(14.4F, 2.81F);
                    path.curveToRelative(-0.04F, -0.24F, -0.24F, -0.41F, -0.48F, -0.41F);
                    path.horizontalLineToRelative(-3.84F);
                    path.curveToRelative(-0.24F, 0.0F, -0.43F, 0.17F, -0.47F, 0.41F);
                    path.lineTo(9.25F, 5.35F);
                    path.curveTo(8.66F, 5.59F, 8.12F, 5.92F, 7.63F, 6.29F);
                    path.lineTo(5.24F, 5.33F);
                    path.curveToRelative(-0.22F, -0.08F, -0.47F, 0.0F, -0.59F, 0.22F);
                    path.lineTo(2.74F, 8.87F);
                    path.curveTo(2.62F, 9.08F, 2.66F, 9.34F, 2.86F, 9.48F);
                    path.lineToRelative(2.03F, 1.58F);
                    path.curveTo(4.84F, 11.36F, 4.8F, 11.69F, 4.8F, 12.0F);
                    path.reflectiveCurveToRelative(0.02F, 0.64F, 0.07F, 0.94F);
                    path.lineToRelative(-2.03F, 1.58F);
                    path.curveToRelative(-0.18F, 0.14F, -0.23F, 0.41F, -0.12F, 0.61F);
                    path.lineToRelative(1.92F, 3.32F);
                    path.curveToRelative(0.12F, 0.22F, 0.37F, 0.29F, 0.59F, 0.22F);
                    path.lineToRelative(2.39F, -0.96F);
                    path.curveToRelative(0.5F, 0.38F, 1.03F, 0.7F, 1.62F, 0.94F);
                    path.lineToRelative(0.36F, 2.54F);
                    path.curveToRelative(0.05F, 0.24F, 0.24F, 0.41F, 0.48F, 0.41F);
                    path.horizontalLineToRelative(3.84F);
                    path.curveToRelative(0.24F, 0.0F, 0.44F, -0.17F, 0.47F, -0.41F);
                    path.lineToRelative(0.36F, -2.54F);
                    path.curveToRelative(0.59F, -0.24F, 1.13F, -0.56F, 1.62F, -0.94F);
                    path.lineToRelative(2.39F, 0.96F);
                    path.curveToRelative(0.22F, 0.08F, 0.47F, 0.0F, 0.59F, -0.22F);
                    path.lineToRelative(1.92F, -3.32F);
                    path.curveToRelative(0.12F, -0.22F, 0.07F, -0.47F, -0.12F, -0.61F);
                    // The absolute return to 19.14,12.94 makes the path end exactly on its start,
                    // however the many relative steps above round.
                    path.lineTo(19.14F, 12.94F);
                    path.close();
                    // The central hole has a radius of 3.6: from 12,15.6 the path goes up 3.6
                    // to 12,12.
                    path.moveTo(12.0F, 15.6F);
                    // The arcs go from the bottom 12,15.6 to left 8.4,12, top 12,8.4 and right
                    // 15.6,12. They turn against the gear outline, so the centre stays a hole.
                    path.curveToRelative(-1.98F, 0.0F, -3.6F, -1.62F, -3.6F, -3.6F);
                    path.reflectiveCurveToRelative(1.62F, -3.6F, 3.6F, -3.6F);
                    path.reflectiveCurveToRelative(3.6F, 1.62F, 3.6F, 3.6F);
                    path.reflectiveCurveTo(13.98F, 15.6F, 12.0F, 15.6F);
                    path.close();
                    ImageVectorBuilder.addPath(builder, path.nodes, 0, brush);
                    icon = builder.build();
                    // Cached only after the gear is fully built; a failure leaves the field null
                    // for a retry.
                    SettingsIcons.filledSettings = icon;
                    break;
                }
                icon = CoroutinesRoom.getSettingsIcon();
                break;
            default:
                // Reached only by a MainTab constant added without a case here. It also lets the
                // compiler see icon assigned on every path.
                throw new IllegalStateError(0);
        }
        return icon;
    }
}
