/*
 * Provides one four-argument composable content block that renders one of three screens, chosen by
 * kind: a club post card, the run list main content with a loading indicator, or a tag entry in a
 * navigation drawer. The items, payload, state and host fields are untyped and are cast inside
 * each branch, so the caller must pass values whose types match kind. invoke takes the composer
 * and changed flags and hands the other two arguments to Content.
 */
package app.feed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.share.screens.composeWith
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.support.MainActivityCallbacksHolder
import app.mainscreen.ContentLambda
import app.mainscreen.MainActivityCallbacks
import app.mainscreen.RunListUiState
import app.runlist.MainContentModel
import app.tags.screen.TagItem
import app.ui.screens.SwitchLambda
import com.belvotra.control.api.FeedItem
import com.belvotra.control.controlclub.ClubUserPostsActivity
import com.belvotra.control.runlist.MainActivity
import kotlin.jvm.internal.Lambda

/**
 * Each branch casts these fields to its own types, so a value that does not match kind throws
 * ClassCastException during composition.
 */
class ClubPostsContentLambda(
    private val items: List<*>,
    private val payload: Any?,
    private val state: Any?,
    private val host: Any?,
    private val kind: Int,
) : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {
    /**
     * The fixed kind 2 falls into the else branch, the tag drawer entry, and these parameter types
     * are the ones that branch casts to.
     */
    constructor(
        items: ArrayList<*>,
        payload: ArrayList<*>,
        state: RunListUiState,
        host: Function1<*, Unit>,
    ) : this(items, payload, state, host, 2)

    /** The compiled form: p1 the item scope, p2 the index, p3 the composer, p4 the changed flags. */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) =
        composeWith(p3 as Composer, (p4 as Number).toInt()) { Content(p1, p2) }

    // kind picks the content: 0 a club post row, 1 the run list screen, anything else a tag drawer entry
    @Composable
    fun Content(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // p2 is the item index and must be within items; p1 is never read.
                val index = p2 as Int
                val item = items[index] as FeedItem
                // Reading State.value here subscribes this composition, so a change of
                // currentUserId recomposes the card with a new isOwn.
                val isOwn = item.userId == ((state as State<*>).value as ClubFeedUiState).currentUserId
                val activity = host as ClubUserPostsActivity
                // The PostNavigationAction and PostShareCallback codes are passed by position, so
                // their order must match the card's parameters: edit is code 2, delete code 1.
                showFeedItemCard(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    item,
                    isOwn,
                    payload as String?,
                    PostNavigationAction(activity, item, 0),
                    PostShareCallback(activity, item, 0),
                    PostNavigationAction(activity, item, 2),
                    PostNavigationAction(activity, item, 1),
                    PostShareCallback(activity, item, 1),
                    NoOpAction.NO_OP,
                    PostNavigationAction(activity, item, 3),
                )
            }
            1 -> {
                Box {
                    // Flattens each Pair's second list into one list and drops the first elements;
                    // for example [(a,[x,y]),(b,[z])] gives [x,y,z].
                    val payloadAll = ArrayList<Any?>().apply {
                        for (e in items) {
                            addAll((e as Pair<*, *>).second as List<*>)
                        }
                    }
                    MainActivityCallbacksHolder.showMainContent(
                        payloadAll,
                        payload as MainContentModel,
                        MainActivityCallbacks(host as MainActivity, 6),
                    )
                    // The indicator is drawn after the main content inside the same Box, so it
                    // sits centered on top of the content.
                    val showTopLoadingIndicator = (state as RunListUiState).inProgress
                    if (showTopLoadingIndicator) {
                        CircularProgressIndicator(Modifier.align(Alignment.Center))
                    }
                }
            }
            else -> {
                // p2 must be an Int within items.
                val index = p2 as Int
                val tag = items[index] as TagItem
                val payloadTags = payload as ArrayList<TagItem>
                val uiState = state as RunListUiState
                // With no selected tag, the first tag in payloadTags counts as selected; for
                // example, with [All, Work] and selectedTag null, All is selected and Work is not.
                // first() always runs, so payloadTags must not be empty.
                val selected = (tag == payloadTags.first() && uiState.selectedTag == null) || tag == uiState.selectedTag
                val modifier = Modifier.padding(NavigationDrawerItemDefaults.ItemPadding)
                // label and icon both come from ContentLambda for the same tag, with codes 0 and
                // 1. Each click builds a new SwitchLambda from the tag, the tag list and host,
                // then invokes it.
                NavigationDrawerItem(
                    label = { ContentLambda(tag, 0)(currentComposer, 0) },
                    selected = selected,
                    onClick = { SwitchLambda(tag, payloadTags, host as Function1<TagItem, Unit>, 27).invoke() },
                    modifier = modifier,
                    icon = { ContentLambda(tag, 1)(currentComposer, 0) },
                )
            }
        }
    }
}
