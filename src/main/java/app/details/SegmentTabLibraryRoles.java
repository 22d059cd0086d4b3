package app.details;

import graphics.SolidColor;
import graphics.ColorUtil;
import vector.IconDefaults;
import vector.ImageVector;
import vector.ImageVectorBuilder;
import math.SizeMath;
import errors.IllegalStateError;
import controls.IconButtonSection;
import modifier.ModifierCompanion;
import path.PathBuilder;
import util.HashUtils;
import icons.InfoIcons;
import app.common.support.NoteIcons;
import com.google.android.gms.internal.play_billing.B_2;
import material.IconButtonUtils;
import runtime.ComposerImpl;

/**
 * The icons of SegmentTab.SegmentIcon in the recovered form: material icons' Outlined.Timeline,
 * AutoMirrored.Outlined.List, Rounded.EditNote and Rounded.ChatBubbleOutline, which R8 inlined and
 * cached in fields of other classes, and the Points icon. SegmentTab draws the real material icons.
 * Moved here unchanged.
 */
final class SegmentTabLibraryRoles {
    /**
     * Each case opens one replaceable group and closes it before leaving, so the composer's groups
     * stay balanced for any tab.
     */
    static void icon(SegmentTab tab, ComposerImpl composerImpl) {
        // Branches follow SegmentTab's ordinal, so reordering its constants changes which icon and
        // label each tab gets.
        switch (tab.ordinal()) {
            case 0:
                // Each case passes a different group key, which lets the composer tell the tabs'
                // groups apart when the tab changes.
                composerImpl.startReplaceableGroup(1175648938);
                // Icons are built on first use and cached.
                ImageVector chartsIcon = SizeMath.chartsIcon;
                // The check-then-assign has no lock, so two builds running at once would each
                // store a complete icon, and the later one simply replaces the cached value.
                if (chartsIcon == null) {
                    // The icon is 24 by 24 units, with a viewport of the same size, so the
                    // path coordinates below are in icon units.
                    ImageVectorBuilder chartsBuilder = new ImageVectorBuilder("Outlined.Timeline", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    int chartsTint = IconDefaults.tint;
                    SolidColor chartsFill = new SolidColor(ColorUtil.defaultBrush);
                    // The path draws four dots of radius 2, centred on 21,8, 15,14, 10,9 and 3,16.
                    // They are joined by thin links whose two edges are traced on the way out and
                    // on the way back.
                    PathBuilder chartsPath = HashUtils.startPath(23.0f, 8.0f);
                    // A relative curve adds its end offset to the current point. From 23,8 this
                    // one ends at 21,10, the bottom of the dot centred on 21,8.
                    chartsPath.curveToRelative(0.0f, 1.1f, -0.9f, 2.0f, -2.0f, 2.0f);
                    chartsPath.curveToRelative(-0.18f, 0.0f, -0.35f, -0.02f, -0.51f, -0.07f);
                    chartsPath.lineToRelative(-3.56f, 3.55f);
                    chartsPath.curveTo(16.98f, 13.64f, 17.0f, 13.82f, 17.0f, 14.0f);
                    chartsPath.curveToRelative(0.0f, 1.1f, -0.9f, 2.0f, -2.0f, 2.0f);
                    // A reflective curve mirrors the previous curve's second control point, so it
                    // takes its shape from the curve just before it. After any other command the
                    // current point is used instead.
                    chartsPath.reflectiveCurveToRelative(-2.0f, -0.9f, -2.0f, -2.0f);
                    chartsPath.curveToRelative(0.0f, -0.18f, 0.02f, -0.36f, 0.07f, -0.52f);
                    chartsPath.lineToRelative(-2.55f, -2.55f);
                    chartsPath.curveTo(10.36f, 10.98f, 10.18f, 11.0f, 10.0f, 11.0f);
                    chartsPath.curveToRelative(-0.18f, 0.0f, -0.36f, -0.02f, -0.52f, -0.07f);
                    chartsPath.lineToRelative(-4.55f, 4.56f);
                    chartsPath.curveTo(4.98f, 15.65f, 5.0f, 15.82f, 5.0f, 16.0f);
                    chartsPath.curveToRelative(0.0f, 1.1f, -0.9f, 2.0f, -2.0f, 2.0f);
                    chartsPath.reflectiveCurveToRelative(-2.0f, -0.9f, -2.0f, -2.0f);
                    chartsPath.reflectiveCurveToRelative(0.9f, -2.0f, 2.0f, -2.0f);
                    chartsPath.curveToRelative(0.18f, 0.0f, 0.35f, 0.02f, 0.51f, 0.07f);
                    chartsPath.lineToRelative(4.56f, -4.55f);
                    chartsPath.curveTo(8.02f, 9.36f, 8.0f, 9.18f, 8.0f, 9.0f);
                    chartsPath.curveToRelative(0.0f, -1.1f, 0.9f, -2.0f, 2.0f, -2.0f);
                    chartsPath.reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f);
                    chartsPath.curveToRelative(0.0f, 0.18f, -0.02f, 0.36f, -0.07f, 0.52f);
                    chartsPath.lineToRelative(2.55f, 2.55f);
                    chartsPath.curveTo(14.64f, 12.02f, 14.82f, 12.0f, 15.0f, 12.0f);
                    chartsPath.curveToRelative(0.18f, 0.0f, 0.36f, 0.02f, 0.52f, 0.07f);
                    chartsPath.lineToRelative(3.55f, -3.56f);
                    chartsPath.curveTo(19.02f, 8.35f, 19.0f, 8.18f, 19.0f, 8.0f);
                    chartsPath.curveToRelative(0.0f, -1.1f, 0.9f, -2.0f, 2.0f, -2.0f);
                    // This ends exactly on the start point 23,8, so close() adds no visible edge.
                    chartsPath.reflectiveCurveTo(23.0f, 6.9f, 23.0f, 8.0f);
                    chartsPath.close();
                    // The path must be added before build(). The builder is built only once,
                    // inside this null branch.
                    ImageVectorBuilder.addPath(chartsBuilder, chartsPath.nodes, 0, chartsFill);
                    ImageVector builtChartsIcon = chartsBuilder.build();
                    // Store the icon before drawing it so every later composition takes the
                    // cached branch and skips rebuilding the path.
                    SizeMath.chartsIcon = builtChartsIcon;
                    // Assigning the local as well lets the built path and the cached path reach
                    // the same Icon call.
                    chartsIcon = builtChartsIcon;
                }
                // The string is the icon's content description, so each tab's name is also
                // what accessibility services announce.
                IconButtonUtils.Icon(chartsIcon, "Charts", null, 0L, composerImpl, 48, 12);
                // This closes the group opened at the top of the case. Leaving the case before
                // this line would leave the group open.
                composerImpl.end(false);
                break;
            case 1:
                composerImpl.startReplaceableGroup(1175649000);
                // This is the only branch that passes a modifier, built from 45.0f, instead of
                // null, and the only one whose icon comes from a call rather than a cached
                // field. Its trailing integer arguments also differ from the other branches.
                IconButtonUtils.Icon(IconButtonSection.pointsIcon(), "Points", B_2.F(ModifierCompanion.INSTANCE, 45.0f), 0L, composerImpl, 432, 8);
                composerImpl.end(false);
                break;
            case 2:
                composerImpl.startReplaceableGroup(1175649093);
                // A non-null value already in the field is used as it is, so whatever first stores
                // an icon there decides what this tab shows.
                ImageVector infoIcon = InfoIcons.infoIcon;
                if (infoIcon == null) {
                    // This is the only builder here that passes true for the flag before the
                    // 96. It matches the AutoMirrored name, so the icon can flip in
                    // right-to-left layouts.
                    ImageVectorBuilder infoBuilder = new ImageVectorBuilder("AutoMirrored.Outlined.List", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                    int infoTint = IconDefaults.tint;
                    SolidColor infoFill = new SolidColor(ColorUtil.defaultBrush);
                    PathBuilder infoPath = new PathBuilder(4, false);
                    // Each subpath is a closed bar 2 units high. The left squares span x 3 to 5,
                    // and the right bars span x 7 to 21. The rows sit at y 7 to 9, 11 to 13 and 15
                    // to 17.
                    infoPath.moveTo(3.0f, 13.0f);
                    infoPath.horizontalLineToRelative(2.0f);
                    infoPath.verticalLineToRelative(-2.0f);
                    infoPath.lineTo(3.0f, 11.0f);
                    infoPath.verticalLineToRelative(2.0f);
                    infoPath.close();
                    infoPath.moveTo(3.0f, 17.0f);
                    infoPath.horizontalLineToRelative(2.0f);
                    infoPath.verticalLineToRelative(-2.0f);
                    infoPath.lineTo(3.0f, 15.0f);
                    infoPath.verticalLineToRelative(2.0f);
                    infoPath.close();
                    infoPath.moveTo(3.0f, 9.0f);
                    infoPath.horizontalLineToRelative(2.0f);
                    infoPath.lineTo(5.0f, 7.0f);
                    infoPath.lineTo(3.0f, 7.0f);
                    infoPath.verticalLineToRelative(2.0f);
                    infoPath.close();
                    infoPath.moveTo(7.0f, 13.0f);
                    infoPath.horizontalLineToRelative(14.0f);
                    infoPath.verticalLineToRelative(-2.0f);
                    infoPath.lineTo(7.0f, 11.0f);
                    infoPath.verticalLineToRelative(2.0f);
                    infoPath.close();
                    infoPath.moveTo(7.0f, 17.0f);
                    infoPath.horizontalLineToRelative(14.0f);
                    infoPath.verticalLineToRelative(-2.0f);
                    infoPath.lineTo(7.0f, 15.0f);
                    infoPath.verticalLineToRelative(2.0f);
                    infoPath.close();
                    infoPath.moveTo(7.0f, 7.0f);
                    infoPath.verticalLineToRelative(2.0f);
                    infoPath.horizontalLineToRelative(14.0f);
                    infoPath.lineTo(21.0f, 7.0f);
                    infoPath.lineTo(7.0f, 7.0f);
                    infoPath.close();
                    infoPath.moveTo(3.0f, 13.0f);
                    infoPath.horizontalLineToRelative(2.0f);
                    infoPath.verticalLineToRelative(-2.0f);
                    infoPath.lineTo(3.0f, 11.0f);
                    infoPath.verticalLineToRelative(2.0f);
                    infoPath.close();
                    infoPath.moveTo(3.0f, 17.0f);
                    infoPath.horizontalLineToRelative(2.0f);
                    infoPath.verticalLineToRelative(-2.0f);
                    infoPath.lineTo(3.0f, 15.0f);
                    infoPath.verticalLineToRelative(2.0f);
                    infoPath.close();
                    infoPath.moveTo(3.0f, 9.0f);
                    infoPath.horizontalLineToRelative(2.0f);
                    infoPath.lineTo(5.0f, 7.0f);
                    infoPath.lineTo(3.0f, 7.0f);
                    infoPath.verticalLineToRelative(2.0f);
                    infoPath.close();
                    infoPath.moveTo(7.0f, 13.0f);
                    infoPath.horizontalLineToRelative(14.0f);
                    infoPath.verticalLineToRelative(-2.0f);
                    infoPath.lineTo(7.0f, 11.0f);
                    infoPath.verticalLineToRelative(2.0f);
                    infoPath.close();
                    infoPath.moveTo(7.0f, 17.0f);
                    infoPath.horizontalLineToRelative(14.0f);
                    infoPath.verticalLineToRelative(-2.0f);
                    infoPath.lineTo(7.0f, 15.0f);
                    infoPath.verticalLineToRelative(2.0f);
                    infoPath.close();
                    infoPath.moveTo(7.0f, 7.0f);
                    infoPath.verticalLineToRelative(2.0f);
                    infoPath.horizontalLineToRelative(14.0f);
                    infoPath.lineTo(21.0f, 7.0f);
                    infoPath.lineTo(7.0f, 7.0f);
                    infoPath.close();
                    ImageVectorBuilder.addPath(infoBuilder, infoPath.nodes, 0, infoFill);
                    ImageVector builtInfoIcon = infoBuilder.build();
                    InfoIcons.infoIcon = builtInfoIcon;
                    infoIcon = builtInfoIcon;
                }
                IconButtonUtils.Icon(infoIcon, "Info", null, 0L, composerImpl, 48, 12);
                composerImpl.end(false);
                break;
            case 3:
                composerImpl.startReplaceableGroup(1175649161);
                ImageVector notesIcon = NoteIcons.editNoteIcon;
                if (notesIcon == null) {
                    ImageVectorBuilder notesBuilder = new ImageVectorBuilder("Rounded.EditNote", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    int notesTint = IconDefaults.tint;
                    SolidColor notesFill = new SolidColor(ColorUtil.defaultBrush);
                    // Three rounded text bars come first, then the pencil tip and body as
                    // separate closed subpaths. All of them share one fill.
                    PathBuilder notesPath = HashUtils.startPath(14.0f, 11.0f);
                    // horizontalLineTo(4) sets x to 4 wherever the point is, while
                    // horizontalLineToRelative(9) adds 9. From 4,10 that reaches 13,10, so this
                    // bar spans x 3 to 14.
                    notesPath.curveToRelative(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f);
                    notesPath.horizontalLineTo(4.0f);
                    notesPath.curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f);
                    notesPath.reflectiveCurveToRelative(0.45f, -1.0f, 1.0f, -1.0f);
                    notesPath.horizontalLineToRelative(9.0f);
                    notesPath.curveTo(13.55f, 10.0f, 14.0f, 10.45f, 14.0f, 11.0f);
                    notesPath.close();
                    notesPath.moveTo(3.0f, 7.0f);
                    notesPath.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
                    notesPath.horizontalLineToRelative(9.0f);
                    notesPath.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
                    notesPath.reflectiveCurveToRelative(-0.45f, -1.0f, -1.0f, -1.0f);
                    notesPath.horizontalLineTo(4.0f);
                    notesPath.curveTo(3.45f, 6.0f, 3.0f, 6.45f, 3.0f, 7.0f);
                    notesPath.close();
                    notesPath.moveTo(10.0f, 15.0f);
                    notesPath.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                    notesPath.horizontalLineTo(4.0f);
                    notesPath.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
                    notesPath.reflectiveCurveToRelative(0.45f, 1.0f, 1.0f, 1.0f);
                    // From 4,16 this reaches 9,16. The lowest bar therefore spans x 3 to 10, while
                    // the two above span x 3 to 14.
                    notesPath.horizontalLineToRelative(5.0f);
                    notesPath.curveTo(9.55f, 16.0f, 10.0f, 15.55f, 10.0f, 15.0f);
                    notesPath.close();
                    // The pencil cap and the pencil body are separate subpaths that leave a
                    // thin gap between them at 18.01,12.87 and 17.3,13.58. Moving either start
                    // point closes or widens that gap.
                    notesPath.moveTo(18.01f, 12.87f);
                    notesPath.lineToRelative(0.71f, -0.71f);
                    notesPath.curveToRelative(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f);
                    notesPath.lineToRelative(0.71f, 0.71f);
                    notesPath.curveToRelative(0.39f, 0.39f, 0.39f, 1.02f, 0.0f, 1.41f);
                    notesPath.lineToRelative(-0.71f, 0.71f);
                    notesPath.lineTo(18.01f, 12.87f);
                    notesPath.close();
                    notesPath.moveTo(17.3f, 13.58f);
                    notesPath.lineToRelative(-5.16f, 5.16f);
                    notesPath.curveTo(12.05f, 18.83f, 12.0f, 18.95f, 12.0f, 19.09f);
                    notesPath.verticalLineToRelative(1.41f);
                    notesPath.curveToRelative(0.0f, 0.28f, 0.22f, 0.5f, 0.5f, 0.5f);
                    notesPath.horizontalLineToRelative(1.41f);
                    notesPath.curveToRelative(0.13f, 0.0f, 0.26f, -0.05f, 0.35f, -0.15f);
                    notesPath.lineToRelative(5.16f, -5.16f);
                    notesPath.lineTo(17.3f, 13.58f);
                    notesPath.close();
                    ImageVectorBuilder.addPath(notesBuilder, notesPath.nodes, 0, notesFill);
                    ImageVector builtNotesIcon = notesBuilder.build();
                    NoteIcons.editNoteIcon = builtNotesIcon;
                    notesIcon = builtNotesIcon;
                }
                IconButtonUtils.Icon(notesIcon, "Notes", null, 0L, composerImpl, 48, 12);
                composerImpl.end(false);
                break;
            case 4:
                composerImpl.startReplaceableGroup(1175649223);
                ImageVector commentsIcon = B_2.d;
                if (commentsIcon == null) {
                    ImageVectorBuilder commentsBuilder = new ImageVectorBuilder("Rounded.ChatBubbleOutline", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    int commentsTint = IconDefaults.tint;
                    SolidColor commentsFill = new SolidColor(ColorUtil.defaultBrush);
                    PathBuilder commentsPath = new PathBuilder(4, false);
                    // The inner rectangle, with its tail notch at 5.17,16 to 4,17.17, is
                    // traced before the outer bubble outline, so the fill leaves a hollow
                    // interior rather than a solid shape.
                    commentsPath.moveTo(20.0f, 4.0f);
                    commentsPath.verticalLineToRelative(12.0f);
                    commentsPath.horizontalLineTo(5.17f);
                    commentsPath.lineTo(4.0f, 17.17f);
                    commentsPath.verticalLineTo(4.0f);
                    commentsPath.horizontalLineTo(20.0f);
                    // The inner outline ends on its start point 20,4, so it is already closed in
                    // shape before this move starts the outer one.
                    commentsPath.moveTo(20.0f, 2.0f);
                    commentsPath.horizontalLineTo(4.0f);
                    commentsPath.curveTo(2.9f, 2.0f, 2.0f, 2.9f, 2.0f, 4.0f);
                    commentsPath.verticalLineToRelative(15.59f);
                    // From 2,19.59 this ends at 3.71,20.3, the tip of the tail, before the line
                    // back up to 6,18.
                    commentsPath.curveToRelative(0.0f, 0.89f, 1.08f, 1.34f, 1.71f, 0.71f);
                    commentsPath.lineTo(6.0f, 18.0f);
                    commentsPath.horizontalLineToRelative(14.0f);
                    commentsPath.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                    commentsPath.verticalLineTo(4.0f);
                    commentsPath.curveTo(22.0f, 2.9f, 21.1f, 2.0f, 20.0f, 2.0f);
                    commentsPath.lineTo(20.0f, 2.0f);
                    commentsPath.close();
                    ImageVectorBuilder.addPath(commentsBuilder, commentsPath.nodes, 0, commentsFill);
                    ImageVector builtCommentsIcon = commentsBuilder.build();
                    B_2.d = builtCommentsIcon;
                    commentsIcon = builtCommentsIcon;
                }
                IconButtonUtils.Icon(commentsIcon, "Comments", null, 0L, composerImpl, 48, 12);
                composerImpl.end(false);
                break;
            // With five constants this branch cannot be reached by any current value. It still
            // opens and ends a group before throwing, so the replaceable group is balanced if
            // it ever runs.
            default:
                composerImpl.startReplaceableGroup(1175645218);
                composerImpl.end(false);
                throw new IllegalStateError(0);
        }
    }
}
