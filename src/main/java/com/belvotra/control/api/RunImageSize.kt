/*
 * Holds an image width and height, either of which may be null.
 */
package com.belvotra.control.api

data class RunImageSize (
    val width: Double?,
    val height: Double?
)
