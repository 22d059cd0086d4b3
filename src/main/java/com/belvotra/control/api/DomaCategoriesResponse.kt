package com.belvotra.control.api

/** The wrapper of a DOMA category list, like DomaResponse; response may be null. */
data class DomaCategoriesResponse(
    val response: DomaCategoriesResponseObject?
)
