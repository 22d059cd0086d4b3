/*
 * Pairs a reaction string with an integer count for that reaction.
 */
package com.belvotra.control.api

data class ReactionCount (
    val reaction: String,
    val reactionCount: Int
)
