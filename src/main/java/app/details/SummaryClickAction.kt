/*
 * Passes the summary item's category to the callback; both mode branches do the same thing.
 */
package app.details

class SummaryClickAction(
    private val callback: (ListItemType) -> Unit,
    private val info: SummaryInfo,
    private val mode: Int,
) : () -> Unit  {

    override fun invoke() {
        when (mode) {
            0 -> {
                callback(info.category())
            }

            else -> {
                callback(info.category())
            }
        }

    }

}
