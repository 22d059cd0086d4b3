package com.belvotra.control.api

/** A comment on a run, sent to the run's reactions/comment endpoint; reactionId is null for a new one. */
data class Comment(
    val comment: String,
    val reactionId: String?,
)
