/*
 * Pairs a numeric class id with its name, as listed under DallaviaEvent.
 */
package com.belvotra.control.api

data class DallaviaEventClass(
    val classId: Int,
    val className: String
)
