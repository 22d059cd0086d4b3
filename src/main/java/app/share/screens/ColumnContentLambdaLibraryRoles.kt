package app.share.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import app.share.account.AccountActions
import app.share.account.AccountData
import app.share.details.DetailsData
import app.share.details.DetailsHeaders
import app.share.form.TextFormItems
import app.share.options.OptionsData
import app.share.stats.StatsData
import app.share.summary.SummaryData

/**
 * The modes of ColumnContentLambda that no app code builds (a form, a summary and a details
 * column, under names that exist nowhere), with their constructors. Moved here unchanged.
 */
@Suppress("UNCHECKED_CAST")
private class ColumnContentLambdaLibraryRoles {
    /**
     * mode records which constructor filled the fields and tells invoke how to cast them back: 1
     * is the form, 2 the summary, and any other value the details column. first to fifth hold
     * different types in each mode, so reading them under another mode's casts throws
     * ClassCastException.
     */
    val mode: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val count: Int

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
    ) {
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
    ) {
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
    ) {
        mode = 3
        first = options
        this.count = count
        second = account
        third = details
        fourth = stats
        fifth = otherOptions
    }

    /**
     * value must be a LazyListScope in every mode; anything else throws ClassCastException at the
     * cast.
     */
    @OptIn(ExperimentalFoundationApi::class)
    fun invoke(value: Any?) {
        // Only the constructors set mode, to 1, 2 or 3, so else is reached only for the details
        // column.
        when (mode) {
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
                // summary goes to both the header and the body, so the two rows always show the
                // same data.
                scope.item { SummaryHeader(summary) }
                val actions = third as AccountActions
                val onPrimary = fourth as () -> Unit
                val account = second as AccountData
                // onPrimary is passed to both SummaryBody and PrimaryAction, so the body and the
                // primary button trigger the same handler.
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
                // The last three items come after the fifth header with no header of their own, so
                // they all scroll beneath it.
                scope.item { DetailsOptionsRow(details, options, count, otherOptions) }
                scope.item { OptionsFooter(options, count) }
                scope.item { DetailsFooter(details, options, count) }
            }
        }
    }
}
