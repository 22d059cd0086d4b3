/*
 * Renders one of five Compose sections, chosen by a case id fixed at construction: a feed item's
 * action row, an authentication form, the settings account and purchase buttons, a feed list with
 * a loading indicator, or a navigation drawer sheet. Each public constructor stores its arguments
 * in four untyped slots plus that id, and invoke casts the slots back before emitting that case's
 * composables. Each constructor fills the slots in its own order, so the casts in invoke must
 * match those positions. Only the feed list case reads the invoke parameter, as a BoxScope; the
 * other cases ignore it.
 */
package app.feed

import android.support.v4.media.session.b_2
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.belvotra.control.api.FeedItem
import com.belvotra.control.api.ReactionCount
import com.belvotra.control.runlist.MainActivity
import app.analytics.AuthState
import app.auth.AuthenticationUiState
import app.auth.AuthViewModel
import app.auth.AuthStateCallback
import app.auth.AuthButtonLambdas
import app.auth.LoginNavCallback as AuthViewModelAction
import app.auth.screen.AuthScreenState
import app.auth.screen.AuthScreenType
import app.main.ui.AuthForm
import app.navigation.NavigationAction as CompleteProfileAction
import androidx.compose.runtime.currentComposer
import syrovo.CallbackWrapper
import app.billing.PaywallUiState
import app.dallavia.ListContentBuilder
import app.mainscreen.CourseListLambdas
import app.mainscreen.FeedActionLambda
import app.mainscreen.MainActivityActions
import app.mainscreen.MainActivityCallbacks
import app.mainscreen.SettingsItemType
import app.settings.PaywallTextLambda
import app.billing.PaywallPresenter
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import app.mainscreen.RunListUiState
import app.settings.SettingsViewModel
import app.ui.components.LabeledTextField

/**
 * The primary constructor is private, so a case id can only come from the five secondary
 * constructors, which pass ids 0 to 4. There is no arg2 slot; the four payload slots are arg0,
 * arg1, arg3 and arg4.
 */
class ComposeCaseLambda private constructor(
    val caseId: Int,
    val index: Int,
    val arg0: Any?,
    val arg1: Any?,
    val arg3: Any?,
    val arg4: Any?
) {
    /**
     * Builds the drawer case with id 4, which invoke reaches through its else branch. The
     * arguments are reordered on the way in: onSettingsClick goes to arg0, menuState to arg1,
     * orderManager to arg3 and drawerAction to arg4. These are the positions the else branch casts
     * back.
     */
    constructor(
        index: Int,
        menuState: ArrayList<*>,
        drawerAction: () -> Unit,
        onSettingsClick: (String?) -> Unit,
        orderManager: RunListUiState
    ) : this(4, index, onSettingsClick, menuState, orderManager, drawerAction)

    /**
     * Builds the feed item case with id 0. The stored state is the MutableState that drives the
     * item menu's expanded flag.
     */
    constructor(
        feedItem: FeedItem,
        onExpandClick: () -> Unit,
        index: Int,
        state: MutableState<Boolean>,
        onReactionClick: (ReactionCount) -> Unit
    ) : this(0, index, feedItem, onExpandClick, state, onReactionClick)

    /**
     * Builds the authentication case with id 1. onComplete is stored in arg1, ahead of screenState
     * and viewModel, which follow in arg3 and arg4.
     */
    constructor(
        uiState: AuthenticationUiState,
        index: Int,
        screenState: AuthScreenState,
        viewModel: AuthViewModel,
        onComplete: () -> Unit
    ) : this(1, index, uiState, onComplete, screenState, viewModel)

    /**
     * Builds the feed list case with id 3. That case also needs a BoxScope passed to invoke.
     */
    constructor(
        uiState: AuthenticationUiState,
        bookingsUiState: FeedState,
        listState: LazyListState,
        index: Int,
        activity: MainActivity
    ) : this(3, index, uiState, bookingsUiState, listState, activity)

    /**
     * Builds the settings buttons case with id 2.
     */
    constructor(
        callbacks: MainActivityCallbacks,
        index: Int,
        uiState: AuthenticationUiState,
        paywallState: PaywallUiState,
        viewModel: SettingsViewModel
    ) : this(2, index, callbacks, uiState, paywallState, viewModel)

    /**
     * The unchecked casts are sound only while each branch reads its slots in the order its
     * constructor wrote them. A mismatch compiles but fails at runtime with a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(p1: Any?) {
        when (caseId) {
            // Action row of a feed item: comments, reactions and the item menu
            0 -> {
                val feedItem = arg0 as FeedItem
                val reactions = feedItem.reactionCounts
                val onExpandClick = arg1 as () -> Unit
                val state = arg3 as MutableState<Boolean>
                val onReactionClick = arg4 as (ReactionCount) -> Unit
                // A null comment count is treated as zero, so the item falls back to the plain
                // add-comment button.
                val commentCount = feedItem.commentCount ?: 0

                // With a count above zero, the button is enlarged to 68dp to fit the count label.
                // Otherwise it uses the shared content from FeedComposableSingletons. Both buttons
                // call the same onExpandClick.
                if (commentCount > 0) {
                    IconButton(
                        onClick = { onExpandClick() },
                        modifier = Modifier.size(68.dp),
                    ) {
                        CommentCountLabel(commentCount)
                    }
                } else {
                    IconButton(
                        onClick = { onExpandClick() },
                        content = FeedComposableSingletons.addCommentContent,
                    )
                }

                // Only reactions with a positive count get a button. For example, counts of 3, 0
                // and 1 produce two buttons, for the first and third reactions.
                for (reaction in reactions.filter { it.reactionCount > 0 }) {
                    IconButton(
                        onClick = { onReactionClick(reaction) },
                        modifier = Modifier.size(68.dp),
                    ) {
                        ReactionCountLabel(feedItem, reaction)
                    }
                }
                // Opening the menu only sets the shared flag to true. The DropdownMenu below reads
                // the same state, and dismissing the menu clears it.
                IconButton(
                    onClick = { state.value = true },
                    content = FeedComposableSingletons.moreActionsContent,
                )
                DropdownMenu(
                    expanded = state.value,
                    onDismissRequest = { state.value = false },
                    modifier = Modifier.semantics(mergeDescendants = false, properties = MenuSemantics.FEED_ITEM_MENU),
                ) {
                    // The menu content receives the same state object, along with the reaction
                    // callback, the item and the index.
                    FeedItemMenuContent(onReactionClick, state, feedItem, index)
                }
            }

            // Authentication form, depending on the authentication state
            1 -> {
                val uiState = arg0 as AuthenticationUiState
                val onComplete = arg1 as () -> Unit
                val screenState = arg3 as AuthScreenState
                val viewModel = arg4 as AuthViewModel
                val isNotAuthenticated = uiState.status == AuthState.NOT_AUTHENTICATED
                val isPreparingSignUp = uiState.status == AuthState.WAITING_FOR_PASSCODE
                val isSignedIn = uiState.status == AuthState.AUTHENTICATED
                // The when takes the first matching status. Any status other than the three
                // checked, or AUTHENTICATED on a screen that is not CreateAccount, renders
                // nothing.
                when {
                    isNotAuthenticated -> {
                        // The submit action passed to the card depends on the screen type: code 10
                        // for CreateAccount and 11 otherwise. These are the same codes used by the
                        // dedicated buttons below.
                        AuthForm.EmailCard(
                            uiState,
                            AuthStateCallback(viewModel, 4),
                            AuthViewModelAction(viewModel, if (screenState.type == AuthScreenType.CreateAccount) 10 else 11),
                            currentComposer,
                            0,
                        )
                        if (screenState.type == AuthScreenType.CreateAccount) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Checkbox(
                                    checked = uiState.birthYearConfirmed,
                                    onCheckedChange = AuthStateCallback(viewModel, 5),
                                )
                                Text(
                                    stringResource(2132017491),
                                    color = MaterialTheme.colorScheme.onBackground,
                                    style = MaterialTheme.typography.labelSmall,
                                )
                            }
                            // Sign-up is enabled only when the birth year box is ticked, the
                            // username is non-empty and no request is in progress. For example, a
                            // typed username with the box unticked leaves the button disabled.
                            Button(
                                onClick = AuthViewModelAction(viewModel, 10),
                                modifier = Modifier.fillMaxWidth().padding(16.dp),
                                enabled = uiState.birthYearConfirmed && uiState.username.isNotEmpty() && !uiState.inProgress,
                                content = AuthButtonLambdas.buttonLabel2132017233,
                            )
                        }
                        // Sign-in skips the birth year check and needs only a non-empty username
                        // and no request in progress.
                        if (screenState.type == AuthScreenType.SignIn) {
                            Button(
                                onClick = AuthViewModelAction(viewModel, 11),
                                modifier = Modifier.fillMaxWidth().padding(16.dp),
                                enabled = uiState.username.isNotEmpty() && !uiState.inProgress,
                                content = AuthButtonLambdas.buttonLabel2132017234,
                            )
                        }
                    }

                    isPreparingSignUp -> {
                        Text(
                            stringResource(2132017695),
                            modifier = Modifier.padding(16.dp),
                            color = MaterialTheme.colorScheme.onBackground,
                        )
                        AuthForm.EmailSection(
                            uiState,
                            AuthStateCallback(viewModel, 6),
                            AuthViewModelAction(viewModel, 12),
                            currentComposer,
                            0,
                        )
                        // The passcode must be non-empty, and no request may be in flight, before
                        // this action (code 13) can run.
                        Button(
                            onClick = AuthViewModelAction(viewModel, 13),
                            modifier = Modifier.fillMaxWidth().padding(16.dp),
                            enabled = uiState.passcode.isNotEmpty() &&
                                !uiState.inProgress,
                            content = AuthButtonLambdas.buttonLabel2132017231,
                        )
                    }

                    isSignedIn && screenState.type == AuthScreenType.CreateAccount -> {
                        // remember keeps the typed names across recompositions of this branch.
                        // They start empty each time the branch enters composition.
                        val firstName = remember { mutableStateOf("") }
                        val lastName = remember { mutableStateOf("") }
                        Text(
                            stringResource(2132017300),
                            modifier = Modifier.padding(16.dp),
                            color = MaterialTheme.colorScheme.onBackground,
                        )
                        LabeledTextField(
                            firstName.value,
                            stringResource(2132017455),
                            { firstName.value = it },
                        )
                        LabeledTextField(
                            lastName.value,
                            stringResource(2132017262),
                            { lastName.value = it },
                        )
                        // The action receives the two state holders themselves, not their current
                        // strings, so it reads whatever the fields hold when the button is
                        // clicked.
                        Button(
                            onClick = CompleteProfileAction(viewModel, onComplete, firstName, lastName, 4) as () -> Unit,
                            modifier = Modifier.fillMaxWidth().padding(16.dp),
                            enabled = !uiState.inProgress,
                            content = AuthButtonLambdas.buttonLabel2132017232,
                        )
                    }
                }
            }

            // Account and purchase buttons of the settings list
            2 -> {
                val callbacks = arg0 as MainActivityCallbacks
                val uiState = arg1 as AuthenticationUiState
                val paywallState = arg3 as PaywallUiState
                val viewModel = arg4 as SettingsViewModel
                // Each wrapper is remembered with callbacks as its key, so it is rebuilt only when
                // a different callbacks instance arrives. The trailing number differs for each of
                // the three buttons.
                TextButton(
                    onClick = remember(callbacks) { CallbackWrapper({ callbacks(SettingsItemType.LOGIN) }, 0) } as () -> Unit,
                    enabled = !uiState.inProgress,
                ) {
                    // The account button is disabled while an authentication request is in
                    // progress.
                    AccountButtonContent(uiState, index)
                }

                TextButton(
                    onClick = remember(callbacks) { CallbackWrapper({ callbacks(SettingsItemType.TOTAL) }, 1) } as () -> Unit,
                ) {
                    PaywallButtonContent(paywallState, viewModel)
                }

                // This button asks PaywallPresenter to fetch customer info from the view model's
                // iapManager, passing an empty completion block. It stays disabled while the
                // paywall shows progress.
                TextButton(
                    onClick = remember(callbacks) { CallbackWrapper({ PaywallPresenter.fetchCustomerInfo(viewModel.iapManager) {} }, 2) } as () -> Unit,
                    enabled = !paywallState.showProgress,
                    content = PaywallTextLambda.paddedButtonContent,
                )
            }

            // Club feed inside the pull-to-refresh box
            3 -> {
                val scope = p1 as BoxScope
                val uiState = arg0 as AuthenticationUiState
                val bookingsUiState = arg1 as FeedState
                val listState = arg3 as LazyListState
                val activity = arg4 as MainActivity
                // The spinner replaces the list only when something is loading and there are no
                // feed items yet. With inProgress true and five items already loaded, the list
                // stays visible instead.
                if ((uiState.inProgress || bookingsUiState.showProgress) && bookingsUiState.feedItems.isEmpty()) {
                    // align is a BoxScope extension, which is why the modifier is built inside
                    // with(scope) on the scope passed to invoke.
                    CircularProgressIndicator(modifier = with(scope) { Modifier.align(Alignment.Center) })
                } else {
                    // The list is given the scroll state, both UI states, and a series of
                    // activity-bound callbacks and actions, each distinguished by its index,
                    // followed by CourseListLambdas.FEED_ITEM_CLICK.
                    b_2.a(
                        listState,
                        bookingsUiState,
                        uiState,
                        MainActivityActions(activity, 0),
                        MainActivityActions(activity, 1),
                        MainActivityCallbacks(activity, 0),
                        FeedActionLambda(activity, 0),
                        MainActivityActions(activity, 2),
                        MainActivityCallbacks(activity, 1),
                        MainActivityCallbacks(activity, 2),
                        FeedActionLambda(activity, 1),
                        MainActivityCallbacks(activity, 3),
                        CourseListLambdas.FEED_ITEM_CLICK,
                    )
                    // The same listState is passed here as to the list above, so this helper
                    // observes that list's scrolling. Its lambda calls refreshFeed(false) on the
                    // activity's feed view model.
                    LoadMoreOnScrollEnd(
                        listState,
                        0,
                        { MainActivity.getFeedViewModel(activity).refreshFeed(false) },
                    )
                }
            }

            // Navigation drawer sheet
            else -> {
                val onSettingsClick = arg0 as (String?) -> Unit
                val menuState = arg1 as ArrayList<*>
                val orderManager = arg3 as RunListUiState
                val drawerAction = arg4 as () -> Unit
                // The settings icon calls onSettingsClick with null. The lambda is remembered with
                // onSettingsClick as its key, so a new one is built only when the callback
                // changes.
                Row {
                    IconButton(
                        onClick = remember(onSettingsClick) { { onSettingsClick(null) } },
                        content = { Icon(Icons.Filled.Settings, null) },
                    )
                }
                Text(
                    stringResource(2132017856),
                    modifier = Modifier.padding(16.dp),
                    style = MaterialTheme.typography.headlineSmall,
                )
                // The drawer rows come from ListContentBuilder, created with the code 2, the menu
                // items, the index, the run list state and both callbacks.
                LazyColumn(
                    content = ListContentBuilder(2, menuState, index, orderManager, onSettingsClick, drawerAction),
                )
            }
        }
    }

}
