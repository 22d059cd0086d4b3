package app.dallavia

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import club.ClubPostsContent
import club.ClubPostsFooter
import club.ClubPostsHeader
import club.ClubPostsState
import settings.Option
import settings.OptionRow
import settings.ProviderListFooter
import app.settings.ProviderListItem
import settings.SelectionState

/**
 * Adds rows to the LazyListScope in scope for the given kind; each slot must hold the type its
 * branch casts to, or a ClassCastException is thrown.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
private fun listContentBuilderLibraryRoles(kind: Int, extra: Any?, index: Int, data: Any?, callback: Any?, secondaryCallback: Any?, scope: Any?) =
        when (kind) {
            2 -> {
                scope as LazyListScope
                val text = extra as String
                val state = data as ClubPostsState
                scope.item { ClubPostsHeader(state, text) }
                // The header is always emitted. Tag rows appear only when tags exist, and the
                // load-more footer only while more posts remain.
                if (state.tags.isNotEmpty()) {
                    val tags = state.tags
                    val onClick = callback as Function1<*, *>
                    scope.items(tags) { tag -> ClubPostsContent(tag, state, onClick) }
                }
                // secondaryCallback is cast only inside this check, so once all posts are loaded
                // it may hold any value.
                if (!state.allLoaded) {
                    val onLoadMore = secondaryCallback as () -> Unit
                    scope.item { ClubPostsFooter(state, onLoadMore) }
                }
            }

            4 -> {
                scope as LazyListScope
                // One row per Option value in declaration order; the other slots pass through to
                // OptionRow uncast.
                scope.items(Option.values()) { option ->
                    OptionRow(option, data, extra, callback, secondaryCallback)
                }
            }

            else -> {
                scope as LazyListScope
                val items = data as ArrayList<*>
                val selection = extra as SelectionState
                val onSelect = callback as Function1<*, *>
                scope.items(items) { item -> ProviderListItem(item, selection, onSelect) }
                // The footer is appended after all provider items, so it is always the last row.
                val onFooterClick = secondaryCallback as () -> Unit
                scope.item { ProviderListFooter(onFooterClick) }
            }
        }
