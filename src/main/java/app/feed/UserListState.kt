package app.feed

import app.analytics.ErrorKind
import com.belvotra.control.api.User

/** State of the user list screen; paginationKey is the next page of a follow list. */
data class UserListState(
    val users: List<User> = emptyList(),
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val error: ErrorKind? = null,
    val paginationKey: String? = null,
)
