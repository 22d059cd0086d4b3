/*
 * Lists three docking choices and renders each one as a Compose icon or a text title. Icon and
 * Title follow the same pattern. Each opens a restart group under a fixed key and folds the
 * receiver's change state into the flags. It then either skips to the group end or emits content
 * picked by a switch over the constant. Finally it registers a lambda that calls the same method
 * again when the group must recompose.
 */
package app.map2;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.HideSourceKt;
import androidx.compose.material.icons.rounded.VerticalAlignBottomKt;
import androidx.compose.material.icons.rounded.VerticalAlignTopKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import u0.g1_2;
import u0.p4_2;

public enum DockSide {
    TOP,
    BOTTOM,
    NONE;

    /**
     * Draws the icon for this side (Material's Rounded.HideSource, VerticalAlignTop and
     * VerticalAlignBottom); the integer tracks which inputs changed since the last composition.
     */
    public final void Icon(Composer composer, int changed) {
        composer.startRestartGroup(1000484748);
        int dirty = changed;
        // When the low three bits for the receiver are zero, the caller gave no change
        // information. The composer then compares this constant itself and records 4 if it differs
        // from the last composition, or 2 if it is the same.
        if ((changed & 0xe) == 0) {
            dirty |= composer.changed(this) ? 4 : 2;
        }
        // Skip when nothing changed and the composer allows skipping.
        if ((dirty & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ImageVector icon;
            String label;
            // This branch runs when the group cannot be skipped. For example, a restart passes
            // changed | 1 with no receiver bits, so dirty becomes 3, 3 & 0xb is 3 rather than 2,
            // and the content is drawn again.
            switch (this) {
                case NONE:
                    icon = HideSourceKt.getHideSource(Icons.Rounded.INSTANCE);
                    label = "None";
                    break;
                case TOP:
                    icon = VerticalAlignTopKt.getVerticalAlignTop(Icons.Rounded.INSTANCE);
                    label = "Top";
                    break;
                case BOTTOM:
                    icon = VerticalAlignBottomKt.getVerticalAlignBottom(Icons.Rounded.INSTANCE);
                    label = "Bottom";
                    break;
                default:
                    // The switch covers exactly the three constants, so this branch is never
                    // reached; it makes sure icon and label are always assigned.
                    throw new NoWhenBranchMatchedException();
            }
            g1_2.b(icon, label, null, 0L, composer, 48, 12);
        }
        // A null scope means the runtime needs no way to re-run this group, so no restart lambda
        // is registered.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, flags) -> {
                Icon(c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows this side's name as text, read from a string resource, using the same dirty-flag and
     * skip logic as Icon.
     */
    public final void Title(Composer composer, int changed) {
        composer.startRestartGroup(1689708367);
        int dirty = changed;
        if ((changed & 0xe) == 0) {
            dirty |= composer.changed(this) ? 4 : 2;
        }
        // Skip when nothing changed and the composer allows skipping.
        if ((dirty & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            int id;
            switch (this) {
                case NONE:
                    id = 2132017184;
                    break;
                case TOP:
                    id = 2132017185;
                    break;
                case BOTTOM:
                    id = 2132017183;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // The text comes from the composer's current resources, so the title follows the
            // active locale.
            String text = StringResources_androidKt.stringResource(id, composer, 0);
            p4_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    0, 0, 131070);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, flags) -> {
                Title(c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }
}
