/*
 * Carries an id and a status string, plus a web URL that may be null.
 */
package com.belvotra.control.api

data class DallaviaGpxResponse(
    val id: String,
    val status: String,
    val webUrl: String?
)
