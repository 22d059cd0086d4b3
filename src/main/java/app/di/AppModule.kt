/*
 * Builds the Koin module from which the app's objects are resolved, binding each definition value
 * either with single, which builds one shared instance, or with viewModel, which ties an instance
 * to the owner that asks for it.
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Registers every definition of this package; the ViewModel subclasses are created per owner,
 * the services, repositories and presenters once.
 */
val appModule = module {
    // Definitions are built only when first requested, so their order here does not have to follow
    // their dependencies.
    single(definition = apiServiceDefinition)
    single(definition = networkServiceDefinition)
    single(definition = databaseRepositoryDefinition)
    single(definition = databaseDefinition)
    single(definition = sharedPreferencesDefinition)
    single(definition = distanceFormatterDefinition)
    // Registered with viewModel, so each owner gets its own instance even though it sits among the
    // singles.
    viewModel(definition = analyticsViewModelDefinition)
    single(definition = settingsDefinition)
    single(definition = cacheDefinition)
    single(definition = clientDefinition)
    single(definition = paywallPresenterDefinition)
    single(definition = resourceDefinition)
    // Registered with single, so every caller shares one instance instead of getting one per
    // owner.
    single(definition = notificationsViewModelDefinition)
    single(definition = featureFlagManagerDefinition)

    // Each owner, such as an activity or fragment, keeps its instance until that owner is cleared.
    viewModel(definition = mainViewModelDefinition)
    viewModel(definition = syncViewModelDefinition)
    viewModel(definition = loginViewModelDefinition)
    viewModel(definition = userProfileViewModelDefinition)
    viewModel(definition = dallaviaViewModelDefinition)
    viewModel(definition = feedViewModelDefinition)
    viewModel(definition = feedViewModel2Definition)
    viewModel(definition = clubPostsViewModelDefinition)
    viewModel(definition = userSearchViewModelDefinition)
    viewModel(definition = editPointsViewModelDefinition)
    viewModel(definition = promoCodeViewModelDefinition)
    viewModel(definition = runDetailViewModelDefinition)
    viewModel(definition = paywallViewModelDefinition)
    viewModel(definition = summaryViewModelDefinition)
    viewModel(definition = runSplitViewModelDefinition)
    viewModel(definition = chartsViewModelDefinition)
    viewModel(definition = runViewModelDefinition)
    viewModel(definition = settingsViewModelDefinition)
    viewModel(definition = routeShareViewModelDefinition)
    viewModel(definition = shareViewModelDefinition)
    viewModel(definition = syroVoViewModelDefinition)
}
