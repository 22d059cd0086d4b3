// Stand-in name: app.feed.FeedItemViewKt is the compiled facade of FeedItemViewKt.kt (Kotlin names it FeedItemViewKtKt);
// callers that hand over the composer and changed flags themselves reach the feed card composables through it.
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.belvotra.control.api.FeedItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class FeedItemViewKt {
    public static void showFeedItemCard(Modifier modifier, FeedItem feedItem, boolean showOwnerActions, String authToken,
            Function0 onItemTap, Function1 onMapTap, Function0 onEditTap, Function0 onDeleteTap, Function1 onReactionTap,
            Function0 onComparisonTap, Function0 onCommentsTap, Composer composer, int changed, int changed1) {
        FeedItemViewKtKt.showFeedItemCard(modifier, feedItem, showOwnerActions, authToken, onItemTap, onMapTap, onEditTap,
                onDeleteTap, onReactionTap, onComparisonTap, onCommentsTap, composer, changed, changed1);
    }

    public static void showPostHeader(Modifier modifier, FeedItem feedItem, boolean showOwnerActions, String authToken,
            Function0 onEditTap, Function0 onDeleteTap, Function0 onCommentsTap, Composer composer, int changed) {
        FeedItemViewKtKt.showPostHeader(modifier, feedItem, showOwnerActions, authToken, onEditTap, onDeleteTap,
                onCommentsTap, composer, changed);
    }
}
