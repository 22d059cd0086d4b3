package app.mainscreen

/**
 * Used as the card's click action. It holds the selected and expanded flags as they were at
 * composition time.
 */
class ItemClickAction(
    private val isSelected: Boolean,
    private val isExpanded: Boolean,
    private val callback: (String) -> Unit,
    private val item: RunListItemModel,
) : () -> Unit {

    // Only items that are neither selected nor expanded react to the click.
    override operator fun invoke() {
        if (!this.isSelected && !this.isExpanded) {
            this.callback.invoke(this.item.runId)
        }
    }
}
