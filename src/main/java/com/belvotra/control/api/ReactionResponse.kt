/*
 * Holds a list of reactions and a nullable pagination key string.
 */
package com.belvotra.control.api

data class ReactionResponse (
    val reactions: List<ReactionData>,
    val paginationKey: String?
)
