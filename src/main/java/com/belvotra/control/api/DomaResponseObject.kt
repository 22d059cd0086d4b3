/*
 * Keeps the success value as a nullable string rather than a Boolean, beside an optional error
 * message.
 */
package com.belvotra.control.api

data class DomaResponseObject (
    val success: String?,
    val errorMessage: String?
)
