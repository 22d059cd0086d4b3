/*
 * Immutable state of the profile screen. All fields have defaults, so ProfileUiState() describes
 * an empty, idle screen with no user loaded. Callers change it through copy, as in
 * ProfileActionLambda's updates.
 */
package app.profile

import com.belvotra.control.api.User
import app.analytics.ErrorKind as ErrorType

data class ProfileUiState(
    val editing: Boolean = false,
    val user: User? = null,
    val isCurrentUser: Boolean = false,
    val accessToken: String? = null,
    val error: ErrorType? = null,
    val inProgress: Boolean = false,
    val cloudSyncEnabled: Boolean = false,
    val cloudSyncLastUpdated: String? = null,
    val reportingUser: Boolean = false
) {
    /**
     * The override lists all nine properties in declaration order, in the same form a data class
     * produces.
     */
    override fun toString(): String =
        "ProfileUiState(editing=$editing, user=$user, isCurrentUser=$isCurrentUser, " +
                "accessToken=$accessToken, error=$error, inProgress=$inProgress, " +
                "cloudSyncEnabled=$cloudSyncEnabled, cloudSyncLastUpdated=$cloudSyncLastUpdated, " +
                "reportingUser=$reportingUser)"
}
