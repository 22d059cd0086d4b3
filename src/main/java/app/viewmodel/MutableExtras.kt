@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A [CreationExtras] whose entries start as a copy of the provided extras.
 */
internal class MutableExtras(initialExtras: CreationExtras = EmptyExtras) : CreationExtras() {

    /**
     * Entries are copied once, so later changes to the source map are not seen.
     */
    init {
        (this as CreationExtras).map.putAll(initialExtras.map)
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun <T> get(key: Key<T>): T? = (this as CreationExtras).map[key] as? T

}
