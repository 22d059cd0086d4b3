package app.viewmodel

/**
 * Shared extras with no entries, so every lookup returns null.
 */
internal object EmptyExtras : CreationExtras() {
    override fun <T> get(key: Key<T>): T? = null
}
