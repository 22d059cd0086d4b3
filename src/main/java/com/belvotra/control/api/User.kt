package com.belvotra.control.api

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Counts start at zero and followStatus at NOT_FOLLOWING when absent. isAlleNorUser defaults
 * to false but may still be null.
 */
data class User(
    val userId: String,
    val fullName: String? = null,
    val clubName: String? = null,
    val profileImageBlurHash: String? = null,
    val country: String? = null,
    val numberOfRuns: Int = 0,
    val numberOfFollowees: Int = 0,
    val numberOfFollowers: Int = 0,
    val followStatus: FollowStatus = FollowStatus.NOT_FOLLOWING,
    val followeeStatus: FollowStatus ? = null,
    val userSettings: UserSettings? = null,
    val isAlleNorUser: Boolean? = false,
    val followTime: String? = null,
) {

    // Base URL comes from a string resource (base_url, which ends with a slash)
    @Composable
    fun imageUrl() =
        stringResource(2132017222) + "protected/users/$userId/profile-image"
}
