package app.details;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.outlined.ListKt;
import androidx.compose.material.icons.outlined.TimelineKt;
import androidx.compose.material.icons.rounded.ChatBubbleOutlineKt;
import androidx.compose.material.icons.rounded.EditNoteKt;
import androidx.compose.material.icons.rounded.PlaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import u0.g1_2;

/**
 * Tab order is significant: SegmentIcon switches on ordinal(), so reordering or inserting
 * constants changes which icon each tab draws, and a sixth constant would fall into the default
 * branch and throw.
 */
public enum SegmentTab {
    Charts, Points, Info, Notes, Comments;

    /**
     * Draws this tab's icon inside a restart group; i carries the caller's change flags for this
     * receiver and is passed back unchanged when the scope is rescheduled.
     */
    public final void SegmentIcon(Composer composer, int i) {
        // Opens a restart group that must always be closed by endRestartGroup below, on every path
        // including the skip path, or the composer's group stack goes out of balance.
        composer.startRestartGroup(-411452872);
        // Skip recomposition when this tab has not changed.
        if ((((i & 14) == 0 ? (composer.changed(this) ? 4 : 2) | i : i) & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Each case opens its own replaceable group with a distinct key, so switching tabs
            // replaces the icon subtree instead of trying to reuse the previous tab's slots. The
            // icons are Material's: Outlined.Timeline, Rounded.Place, AutoMirrored.Outlined.List,
            // Rounded.EditNote and Rounded.ChatBubbleOutline.
            ImageVector icon;
            switch (ordinal()) {
                case 0:
                    composer.startReplaceableGroup(1175648938);
                    icon = TimelineKt.getTimeline(Icons.Outlined.INSTANCE);
                    break;
                case 1:
                    composer.startReplaceableGroup(1175649000);
                    icon = PlaceKt.getPlace(Icons.Rounded.INSTANCE);
                    break;
                case 2:
                    composer.startReplaceableGroup(1175649093);
                    icon = ListKt.getList(Icons.AutoMirrored.Outlined.INSTANCE);
                    break;
                case 3:
                    composer.startReplaceableGroup(1175649161);
                    icon = EditNoteKt.getEditNote(Icons.Rounded.INSTANCE);
                    break;
                case 4:
                    composer.startReplaceableGroup(1175649223);
                    icon = ChatBubbleOutlineKt.getChatBubbleOutline(Icons.Rounded.INSTANCE);
                    break;
                // With five constants this branch cannot be reached by any current value.
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // The string is the icon's content description, so each tab's name is also what
            // accessibility services announce.
            g1_2.b(icon, name(), null, 0L, composer, 48, 12);
            composer.endReplaceableGroup();
        }
        // endRestartGroup returns null when nothing in this body can trigger a recomposition.
        // Otherwise the block re-invokes this method with the same tab and the same flags i.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, changed) -> {
                SegmentIcon(c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            });
        }
    }
}
