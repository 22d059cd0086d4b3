/*
 * Holds a single url string that may not be null.
 */
package com.belvotra.control.api

data class DomaUploadUrlResponse(val url: String)
