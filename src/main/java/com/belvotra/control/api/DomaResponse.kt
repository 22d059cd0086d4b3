/*
 * Wraps one DomaResponseObject that may be null, so callers must handle a missing body.
 */
package com.belvotra.control.api

data class DomaResponse (
        val response: DomaResponseObject?
)
