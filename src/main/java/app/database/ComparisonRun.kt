package app.database

/** Another run on the same map that a feed item can be compared with: where and when it starts. */
data class ComparisonRun(
    val runId: String,
    val label: String?,
    val timestamp: String,
    @JvmField val latitude: Double,
    @JvmField val longitude: Double,
)
