/*
 * Defines four main-screen tabs and maps each one, through exhaustive switches, to a string
 * resource id, a lowercase route key and a pair of Material icons. Icon opens a restart group
 * under a fixed key and may skip when neither argument changed. Otherwise it picks the filled or
 * outlined icon and passes it, with the localized text from title(), to g1_2.b. Last, it registers
 * a restart lambda for later recomposition.
 */
package app.mainscreen;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DynamicFeedKt;
import androidx.compose.material.icons.filled.GridViewKt;
import androidx.compose.material.icons.filled.PlaceKt;
import androidx.compose.material.icons.filled.SettingsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import app.share.screens.ScreenContentLambda;
import com.belvotra.control.R;
import kotlin.NoWhenBranchMatchedException;
import u0.g1_2;

public enum MainTab {
    FEED,
    LIST,
    MAP,
    SETTINGS;

    /**
     * Returns an R.string id rather than text, so callers such as Icon resolve it through
     * stringResource in the current locale. With only four constants the default branch is
     * unreachable; it throws only if a new constant is left unmapped.
     */
    public final int title() {
        int i;
        switch (this) {
            case FEED:
                i = R.string.main_tab_feed;
                break;
            case LIST:
                i = R.string.main_tab_list;
                break;
            case MAP:
                i = R.string.main_tab_map;
                break;
            case SETTINGS:
                i = R.string.main_tab_settings;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return i;
    }

    /**
     * Returns a fixed lowercase key for each tab, for example "feed" for FEED and "settings" for
     * SETTINGS. A constant added without a case here throws NoWhenBranchMatchedException at run
     * time.
     */
    public final String route() {
        String s;
        switch (this) {
            case FEED:
                s = "feed";
                break;
            case LIST:
                s = "list";
                break;
            case MAP:
                s = "map";
                break;
            case SETTINGS:
                s = "settings";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return s;
    }

    /**
     * Draws the tab icon, filled or outlined.
     */
    public final void Icon(boolean filled, Composer $composer, int $changed) {
        Composer $composer2 = $composer;
        $composer2.startRestartGroup(1437333566);
        int i;
        // Bits 1 to 3 describe filled. When the caller left them 0, they are set to 4 if the
        // composer saw filled change, or to 2 if it did not.
        if (($changed & 14) == 0) {
            i = ($composer2.changed(filled) ? 4 : 2) | $changed;
        } else {
            i = $changed;
        }
        // Bits 4 to 6 do the same for this tab, giving 32 or 16. With both arguments unchanged the
        // word holds 2|16 = 18, and masking it with 91 still gives 18. A composer that is already
        // skipping then jumps to the group end and keeps the icon it drew before.
        if (((($changed & 112) == 0 ? i | ($composer2.changed(this) ? 32 : 16) : i) & 91) == 18 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            ImageVector icon;
            // The material icons of the tabs, filled for the selected tab.
            switch (this) {
                case FEED:
                    icon = filled ? DynamicFeedKt.getDynamicFeed(Icons.Filled.INSTANCE) : androidx.compose.material.icons.outlined.DynamicFeedKt.getDynamicFeed(Icons.Outlined.INSTANCE);
                    break;
                case LIST:
                    icon = filled ? GridViewKt.getGridView(Icons.Filled.INSTANCE) : androidx.compose.material.icons.outlined.GridViewKt.getGridView(Icons.Outlined.INSTANCE);
                    break;
                case MAP:
                    icon = filled ? PlaceKt.getPlace(Icons.Filled.INSTANCE) : androidx.compose.material.icons.outlined.PlaceKt.getPlace(Icons.Outlined.INSTANCE);
                    break;
                case SETTINGS:
                    icon = filled ? SettingsKt.getSettings(Icons.Filled.INSTANCE) : androidx.compose.material.icons.outlined.SettingsKt.getSettings(Icons.Outlined.INSTANCE);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            g1_2.b(icon, StringResources_androidKt.stringResource(title(), $composer2, 0), null, 0L, $composer2, 0, 12);
        }
        // endRestartGroup returns null when nothing in the group can trigger recomposition.
        // Otherwise the scope receives a lambda that holds this tab, filled and the original
        // $changed.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScreenContentLambda(this, filled, $changed, 5));
        }
    }
}
