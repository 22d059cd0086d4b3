/*
 * Holds a category reply whose success flag, error text and category list may each be null, so
 * callers must check all three.
 */
package com.belvotra.control.api

data class DomaCategoriesResponseObject(
        val success: Boolean?,
        val errorMessage: String?,
        val categories: List<DomaCategory>?
)
