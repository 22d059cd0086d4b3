package app.viewmodel

/**
 * A [CreationExtras] whose entries start as a copy of the provided extras.
 */
internal class MutableExtras(initialExtras: CreationExtras = EmptyExtras) : CreationExtras() {

    /**
     * Entries are copied once, so later changes to the source map are not seen.
     */
    init {
        map.putAll(initialExtras.map)
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun <T> get(key: Key<T>): T? = map[key] as? T

}
