/*
 * Pairs a list of User entries with a nullable paginationKey string.
 */
package com.belvotra.control.api

data class UserListResponse(
    val users: List<User>,
    val paginationKey: String?
)
