// Stand-in name: ext.name is Koin's KClass.getFullName (org.koin.ext) under a renamed name.
package ext

import kotlin.reflect.KClass
import org.koin.ext.getFullName

fun name(kClass: KClass<*>): String = kClass.getFullName()
