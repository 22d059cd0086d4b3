/*
 * Holds a user's privacy flags; admin-block status and lastUpdate are optional and default to
 * null.
 */
package com.belvotra.control.api

data class UserSettings(
    val followRequiresApproval: Boolean,
    val profileIsHidden: Boolean,
    val userBlockedByAdmin: Boolean? = null,
    val lastUpdate: String? =null)
