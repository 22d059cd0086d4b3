package app.share.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.share.account.AccountActions
import app.share.account.AccountData
import app.share.details.DetailsData
import app.share.details.DetailsHeaders
import app.share.feed.FeedSupportUtils
import app.share.form.TextFormItems
import app.share.options.OptionsData
import app.share.stats.StatsData
import app.share.summary.SummaryData
import kotlin.jvm.internal.Lambda

/**
 * Shared callback class: [mode] 0 handles a drag delta, modes 1 to 3 fill a lazy column.
 */
@Suppress("UNCHECKED_CAST")
class ColumnContentLambda : Lambda<Unit>, Function1<Any?, Unit> {
    /**
     * Which constructor built the instance decides the mode, and so how the five untyped slots are
     * read back in invoke.
     */
    @JvmField val mode: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?
    @JvmField val count: Int

    /**
     * Drag mode: slots hold the two index callbacks, then the start, end and total states.
     */
    constructor(
        onStart: IndexCallback,
        onEnd: IndexCallback,
        startState: MutableState<Float>,
        endState: MutableState<Float>,
        totalState: MutableState<Float>,
        count: Int
    ) : super(1) {
        mode = 0
        first = onStart
        second = onEnd
        third = startState
        fourth = endState
        fifth = totalState
        this.count = count
    }

    /**
     * Form column: title, click handler, text, text change and done handlers.
     */
    constructor(
        title: String,
        onClick: () -> Unit,
        count: Int,
        text: String,
        onTextChange: (String) -> Unit,
        onDone: () -> Unit
    ) : super(1) {
        mode = 1
        first = title
        second = onClick
        this.count = count
        third = text
        fourth = onTextChange
        fifth = onDone
    }

    /**
     * Summary column: summary, account, actions and the two button handlers.
     */
    constructor(
        summary: SummaryData,
        account: AccountData,
        count: Int,
        actions: AccountActions,
        onPrimary: () -> Unit,
        onSecondary: () -> Unit
    ) : super(1) {
        mode = 2
        first = summary
        second = account
        this.count = count
        third = actions
        fourth = onPrimary
        fifth = onSecondary
    }

    /**
     * Details column: options, account, details, stats and the second options set.
     */
    constructor(
        options: OptionsData,
        count: Int,
        account: AccountData,
        details: DetailsData,
        stats: StatsData,
        otherOptions: OptionsData
    ) : super(1) {
        mode = 3
        first = options
        this.count = count
        second = account
        third = details
        fourth = stats
        fifth = otherOptions
    }

    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val delta = (value as Number).toFloat()
                val startState = third as MutableState<Float>
                // A drag that would push start below zero is dropped entirely, so neither state
                // nor callback changes.
                if (!(FeedSupportUtils.readStart(startState) + delta < 0f)) {
                    startState.value = startState.value + delta

                    val endState = fourth as MutableState<Float>
                    val endValue = FeedSupportUtils.readEnd(endState)
                    val totalState = fifth as MutableState<Float>
                    // End only follows the drag while it has not passed the total, so end may
                    // overshoot total by at most one delta.
                    if (endValue <= FeedSupportUtils.readTotal(totalState)) {
                        endState.value = endState.value + delta
                    }

                    // Division by a zero total yields infinity or NaN, and the Int conversion then
                    // clamps or gives 0.
                    val progress = FeedSupportUtils.readEnd(endState) / FeedSupportUtils.readTotal(totalState)
                    // Fractions map to indices over count, e.g. end 30 of total 120 with count 8
                    // reports index 2.
                    val scale = count.toFloat()
                    (first as IndexCallback).invoke((progress * scale).toInt(), false)
                    (second as IndexCallback).invoke((startState.value / totalState.value * scale).toInt(), true)
                }
            }
            1 -> {
                val scope = value as LazyListScope
                // Items are added in display order; moving a call reorders the rows on screen.
                scope.item(content = TextFormItems.top)
                val onClick = second as () -> Unit
                val title = first as String
                scope.item { TitleRow(onClick, title, count) }
                scope.item(content = TextFormItems.middle)
                val onDone = fifth as () -> Unit
                val onTextChange = fourth as (String) -> Unit
                val text = third as String
                scope.item { InputRow(text, onTextChange, count, onDone) }
            }
            2 -> {
                val scope = value as LazyListScope
                val summary = first as SummaryData
                scope.item { SummaryHeader(summary) }
                val actions = third as AccountActions
                val onPrimary = fourth as () -> Unit
                val account = second as AccountData
                scope.item { SummaryBody(account, count, summary, actions, onPrimary) }
                scope.item { PrimaryAction(count, onPrimary) }
                val onSecondary = fifth as () -> Unit
                scope.item { SecondaryAction(count, onSecondary) }
            }
            else -> {
                val scope = value as LazyListScope
                val options = first as OptionsData
                val details = third as DetailsData
                val stats = fourth as StatsData
                val account = second as AccountData
                scope.item { OverviewSection(options, count, account, details, stats) }
                // Each sticky header stays pinned while the item after it scrolls, so header and
                // section must stay paired.
                scope.stickyHeader(content = DetailsHeaders.first)
                scope.item { DetailsTopRows(details) }
                scope.stickyHeader(content = DetailsHeaders.second)
                scope.item { DetailsMiddleRows(details) }
                scope.stickyHeader(content = DetailsHeaders.third)
                scope.item { DetailsBottomRows(details) }
                scope.stickyHeader(content = DetailsHeaders.fourth)
                val otherOptions = fifth as OptionsData
                scope.item { OptionsSection(otherOptions, count) }
                scope.stickyHeader(content = DetailsHeaders.fifth)
                scope.item { DetailsOptionsRow(details, options, count, otherOptions) }
                scope.item { OptionsFooter(options, count) }
                scope.item { DetailsFooter(details, options, count) }
            }
        }
    }
}
