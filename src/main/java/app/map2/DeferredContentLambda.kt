/*
 * Holds the arguments for one of two deferred composable calls and replays them when the composer
 * invokes it. Each public constructor fixes a variant and packs its arguments into shared, loosely
 * typed fields. invoke switches on that variant, casts the fields back to the types that variant
 * was built with, and forwards them with the composer and recomputed change flags. The fields are
 * only valid for the variant that filled them.
 */
package app.map2

import app.composition.ComposeFlags
import app.composition.Composer
import app.details.ChartsViewModel
import app.details.SummaryViewModel
import app.feed.ClubPostsViewModel
import app.feed.ClubReactionsUiState
import app.prefs.UserPreferences
import app.screens.MapComposables
import app.sheet.SwipeableState
import app.summary.SummaryComposables
import app.map2.RunDetailViewModel
import kotlin.jvm.internal.Lambda

/**
 * The primary constructor is private, so a variant can only be paired with its field contents
 * through the two public constructors below.
 */
class DeferredContentLambda private constructor(
    private val variant: Int,
    private val state: MapUiState,
    private val viewModel: RunDetailViewModel,
    private val options: MapOptions,
    private val swipeOrSummary: Any?,
    private val prefsOrCharts: Any?,
    private val callbackOrPosts: Any?,
    private val dismissOrReactions: Any?,
    private val firstCallback: Function<*>,
    private val secondCallback: Function<*>,
    private val thirdCallback: Function<*>,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Variant 0, for the map content. The arguments are stored out of order. userPreferences,
     * onValueChange and onDismiss fill the second to fourth loose slots, and onSelect, onAction
     * and onClose fill the three callback slots. invoke undoes this, so mapContent receives them
     * in this constructor's order.
     */
    constructor(
        swipeState: SwipeableState,
        state: MapUiState,
        viewModel: RunDetailViewModel,
        options: MapOptions,
        userPreferences: UserPreferences,
        onSelect: (Any?) -> Unit,
        onAction: () -> Unit,
        onClose: () -> Unit,
        onValueChange: (Any?) -> Unit,
        onDismiss: () -> Unit,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(
        0,
        state,
        viewModel,
        options,
        swipeState,
        userPreferences,
        onValueChange,
        onDismiss,
        onSelect,
        onAction,
        onClose,
        changedFlags,
        defaultFlags
    )

    /**
     * Variant 1, for the summary sheet. The four view models and the UI state go into the loose
     * slots, and the three actions go into the callback slots in the order given.
     */
    constructor(
        state: MapUiState,
        viewModel: RunDetailViewModel,
        options: MapOptions,
        summaryViewModel: SummaryViewModel,
        chartsViewModel: ChartsViewModel,
        clubPostsViewModel: ClubPostsViewModel,
        clubReactionsUiState: ClubReactionsUiState,
        onSummaryAction: (Any?) -> Unit,
        onChartAction: (Any?) -> Unit,
        onFeedAction: (Any?) -> Unit,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(
        1,
        state,
        viewModel,
        options,
        summaryViewModel,
        chartsViewModel,
        clubPostsViewModel,
        clubReactionsUiState,
        onSummaryAction,
        onChartAction,
        onFeedAction,
        changedFlags,
        defaultFlags
    )

    /**
     * The incoming flags in p1 are ignored. The flags are always derived from the captured
     * changedFlags with bit 0 set, and defaultFlags pass through unchanged. Any variant other than
     * 0 takes the summary branch.
     */
    override fun invoke(
        p0: Composer,
        p1: Int
    ) {
        when (variant) {
            0 -> {
                val flags = ComposeFlags.updateChangedFlags(changedFlags or 1)
                MapComposables.mapContent(
                    swipeOrSummary as SwipeableState,
                    state,
                    viewModel,
                    options,
                    prefsOrCharts as UserPreferences,
                    firstCallback as (Any?) -> Unit,
                    secondCallback as () -> Unit,
                    thirdCallback as () -> Unit,
                    callbackOrPosts as (Any?) -> Unit,
                    dismissOrReactions as () -> Unit,
                    p0,
                    flags,
                    defaultFlags
                )
            }

            else -> {
                val flags = ComposeFlags.updateChangedFlags(changedFlags or 1)
                SummaryComposables.summarySheet(
                    state,
                    viewModel,
                    options,
                    swipeOrSummary as SummaryViewModel,
                    prefsOrCharts as ChartsViewModel,
                    callbackOrPosts as ClubPostsViewModel,
                    dismissOrReactions as ClubReactionsUiState,
                    firstCallback as (Any?) -> Unit,
                    secondCallback as (Any?) -> Unit,
                    thirdCallback as (Any?) -> Unit,
                    p0,
                    flags,
                    defaultFlags
                )
            }
        }
    }

}
