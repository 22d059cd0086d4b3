/*
 * Pairs a category id with its name, and neither value may be null.
 */
package com.belvotra.control.api

data class DomaCategory(
    val categoryid: String,
    val categoryname: String
)
