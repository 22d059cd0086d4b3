/*
 * Summary callback that ignores every item type; NoOp is a shared instance.
 */
package app.details

class NoOpSummaryHandler : (ListItemType) -> Unit {

    override fun invoke(type: ListItemType) {}

    companion object {
        val NoOp = NoOpSummaryHandler()
    }
}
