package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Holds the class that an initializer is registered for, and the initializer that creates it.
 */
class ViewModelInitializer(val clazz: KClass<*>, val initializer: CreationExtras.() -> ViewModel)
