package app.dallavia

/**
 * Index lookup used by list builders; kind is stored but not read here.
 */
class ListItemAccessor(
    val kind: Int,
    val items: List<Any?>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // Reads the item at the index and always returns null.
        items[index]
        return null
    }
}
