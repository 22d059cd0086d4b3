package app.routes

import android.graphics.PointF
import app.database.Route
import app.database.RoutePoint

/**
 * Places [points] on the main route's map image: the image position of a coordinate is fitted
 * over the main route's points (least squares, x and y each an affine function of longitude and
 * latitude) and applied to every point. Without three main points the points stay as they are.
 */
fun alignRoutePoints(mainRoute: Route, points: List<RoutePoint>): List<RoutePoint> {
    val reference = mainRoute.points
    // Each axis has three unknowns, so at least three points are needed. Collinear points still
    // make solve return null.
    if (reference.size < 3) return points
    // Centring on the mean keeps the normal equations well conditioned, because raw degrees are
    // large next to their spread.
    val lng0 = reference.sumOf { it.location.longitude } / reference.size
    val lat0 = reference.sumOf { it.location.latitude } / reference.size
    val rows = reference.map { doubleArrayOf(it.location.longitude - lng0, it.location.latitude - lat0, 1.0) }
    val x = solve(rows, reference.map { it.relativePoint.x.toDouble() }) ?: return points
    val y = solve(rows, reference.map { it.relativePoint.y.toDouble() }) ?: return points
    return points.map {
        val row = doubleArrayOf(it.location.longitude - lng0, it.location.latitude - lat0, 1.0)
        it.copy(relativePoint = PointF((0..2).sumOf { i -> x[i] * row[i] }.toFloat(), (0..2).sumOf { i -> y[i] * row[i] }.toFloat()))
    }
}

/** The least-squares solution of rows · c = values, by the normal equations; null when they are singular. */
private fun solve(rows: List<DoubleArray>, values: List<Double>): DoubleArray? {
    val a = Array(3) { i -> DoubleArray(4) { j -> if (j < 3) rows.sumOf { it[i] * it[j] } else rows.indices.sumOf { rows[it][i] * values[it] } } }
    for (col in 0..2) {
        // Partial pivoting: the row with the largest remaining entry in this column is swapped up,
        // which limits rounding error.
        val pivot = (col..2).maxBy { kotlin.math.abs(a[it][col]) }
        if (kotlin.math.abs(a[pivot][col]) < 1e-12) return null
        a[col] = a[pivot].also { a[pivot] = a[col] }
        // Gauss-Jordan: every other row is cleared, so each unknown is read off the diagonal at
        // the end.
        for (row in 0..2) if (row != col) {
            val factor = a[row][col] / a[col][col]
            for (k in col..3) a[row][k] -= factor * a[col][k]
        }
    }
    return DoubleArray(3) { a[it][3] / a[it][it] }
}
