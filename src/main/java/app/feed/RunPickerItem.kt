/*
 * Plain data for one selectable run, with optional thumbnail and timestamp.
 */
package app.feed

data class RunPickerItem(
        val runId: String,
        val thumbnailPath: String?,
        val name: String,
        val timestamp: String?
)
