/*
 * Holds the state of a route-map sharing screen: the run and its points, a source bitmap, drawing
 * settings, a progress flag, and DOMA category selection and send results.
 */
package app.ui.screens

import android.graphics.Bitmap
import app.compose.lambda.ShareError
import com.belvotra.control.api.DomaCategory
import com.belvotra.control.database.Location

/**
 * The defaults describe an empty run: no id, route or bitmap, with points and the points table
 * shown and no DOMA category or error.
 */
data class ShareMapUiState(
    val runId: String = "",
    val routePoints: List<Location> = emptyList(),

    val originalBitmap: Bitmap? = null,

    val showProgress: Boolean = false,

    val borderWidth: Float = 1f,
    val lineWidth: Float = 8f,
    val pointSize: Float = 20f,
    val showPoints: Boolean = true,
    val transparency: Float = 60f,
    val showPointsTable: Boolean = true,

    val domaMode: Boolean = false,
    val domaCategories: List<DomaCategory> = emptyList(),
    val domaSelectedCategory: DomaCategory? = null,
    val domaError: ShareError? = null,
    val domaSendSuccess: Boolean = false
)
