package app.viewmodel

import kotlin.reflect.KClass

/**
 * Holds the class that an initializer is registered for.
 */
class ViewModelInitializer(val clazz: KClass<*>)
