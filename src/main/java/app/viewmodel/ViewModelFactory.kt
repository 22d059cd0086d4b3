package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A [ViewModelProvider.Factory] that creates a [ViewModel] only for the classes listed in [initializers].
 *
 * @param [initializers] vararg of [ViewModelInitializer] naming the supported [ViewModel] classes
 */
class ViewModelFactory(vararg val initializers: ViewModelInitializer) : ViewModelProvider.Factory {
    /**
     * Creates a new instance of the given [modelClass]. First, it examines the list of known initializers, then
     * creates the [ViewModel] from [extras] when one matches.
     *
     * @param modelClass a `Class` whose instance is requested
     * @param extras an extension of [CreationExtras] with additional information required for
     * [ViewModel] creation.
     *
     * @return a newly created [ViewModel]
     * @throws IllegalArgumentException when no initializer is set for [modelClass]
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val clazz = modelClass.kotlin
        // Only the class is matched. The first initializer with an equal KClass wins, and later
        // duplicates are never consulted.
        val viewModel = initializers.firstOrNull { it.clazz == clazz }
            ?.let { it.initializer(extras) as T? }
        // A class without an initializer throws.
        return viewModel
            ?: throw IllegalArgumentException("No initializer set for given class ${clazz.simpleName}")
    }
}
