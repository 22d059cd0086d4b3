/*
 * Zero-argument function that always returns true; INSTANCE is a shared zero-arity instance.
 */
package app.handlers

import kotlin.jvm.internal.Lambda

class TrueSupplier(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {
    override fun invoke(): Any = true

    companion object {
        @JvmField
        val INSTANCE = TrueSupplier(0)
    }
}
