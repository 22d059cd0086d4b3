/*
 * Wraps a non-null list of DallaviaEvent entries, which may be empty.
 */
package com.belvotra.control.api

data class DallaviaEventResponse(
    val events: List<DallaviaEvent>
)
