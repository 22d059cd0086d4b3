/*
 * A single-argument function, shared through INSTANCE, that casts its input to Entry and returns
 * EntryConverter's conversion of it.
 */
package mappers

import converters.EntryConverter
import entries.Entry
import functions.Lambda1
import kotlin.jvm.internal.Lambda

class ResultMapper(arity: Int) : Lambda<Any?>(arity),
    Lambda1<Any?, Any?> {
    override operator fun invoke(p0: Any?): Any? {
        return EntryConverter.convert(p0 as Entry)
    }

    companion object {
        @JvmField
        val INSTANCE: ResultMapper = ResultMapper(1)
    }
}
