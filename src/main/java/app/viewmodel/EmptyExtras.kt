/*
 * A CreationExtras that holds nothing, so every key lookup returns null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

internal object EmptyExtras : CreationExtras() {
    override fun <T> get(key: Key<T>): T? = null
}
