/*
 * Registers how Koin builds the app's network client, Room database, shared preferences and view
 * models. The Retrofit definition creates the HTTP stack, and the API definition asks the
 * container for that Retrofit to build the RunApi proxy. The view model definitions take their
 * constructor arguments from the container through get(), which picks each one by parameter type,
 * so every such type must be registered somewhere. The Android context is read through
 * androidContext() or androidApplication(), so Koin must be started with a context before any of
 * these run.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences

import androidx.room.Room

import app.analytics.AnalyticsViewModel
import app.analytics.RunApi
import app.analytics.SyncViewModel
import app.calibration.RunViewModel
import app.welrirex.NotificationsViewModel
import app.compose.lambda.LoginViewModel
import app.database.RunDatabaseMigration
import app.database.RunSyncer
import app.details.ChartsViewModel
import app.details.SummaryViewModel
import app.feed.ClubPostsViewModel
import app.feed.FeedViewModel
import app.feed.FeedViewModel2
import app.feed.UserSearchViewModel
import app.dallavia.DallaviaViewModel
import app.mainscreen.MainViewModel
import app.map2.RunDetailViewModel
import app.network.AuthInterceptor
import app.onboarding.ui.PaywallViewModel
import app.prefs.DistanceFormatter
import app.profile.UserProfileViewModel
import app.settings.SettingsViewModel
import app.share.screens.ShareViewModel
import app.split.RunSplitViewModel
import app.ui.lambdas.PromoCodeViewModel
import app.features.FeatureFlagManager
import app.ui.screens.RouteShareViewModel
import com.google.gson.Gson
import com.belvotra.control.R
import com.belvotra.control.database.Database
import syrovo.SyroVoViewModel
import editpoints.EditPointsViewModel

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the RunApi implementation from the registered Retrofit, so a Retrofit definition must be
 * registered alongside this one.
 */
val apiServiceDefinition: Definition<RunApi> = {
    val retrofit = get<Retrofit>()
    retrofit.create(RunApi::class.java)
}

/**
 * Interceptors run in the order they are added, so the logging interceptor sees each request
 * before AuthInterceptor, whose own dependency comes from the container. Retrofit rejects a base
 * URL whose path does not end in a slash, so the base_url string resource must keep that form.
 */
val networkServiceDefinition: Definition<Retrofit> = {
    val loggingInterceptor = HttpLoggingInterceptor().apply {
        // At NONE the interceptor passes traffic through without logging anything, so raise this
        // level to inspect requests and responses.
        level = HttpLoggingInterceptor.Level.NONE
    }

    val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS) // 60 секунд таймаут
        .readTimeout(60, TimeUnit.SECONDS) // 60 секунд
        .addInterceptor(loggingInterceptor)
        .addInterceptor(AuthInterceptor(get()))
        .build()

    Retrofit.Builder()
        .baseUrl(androidContext().getString(R.string.base_url))
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .build()
}

/**
 * RunSyncer receives three container-resolved values plus the Application, each matched by the
 * type of its constructor parameter, so reordering that constructor's parameters only works if
 * their types still resolve.
 */
val databaseRepositoryDefinition: Definition<RunSyncer> = {
    RunSyncer(get(), androidApplication(),get(), get())
}

/**
 * The database file is named "control". Room checks the stored schema version on open and needs an
 * added migration for each version step it must cross.
 */
val databaseDefinition: Definition<Database> = {
    Room.databaseBuilder(androidApplication(), Database::class.java, "control")
        .addMigrations(RunDatabaseMigration(1,2,1), RunDatabaseMigration(3,4,2))
        .build()
}

/**
 * Values live in the private "control_preferences" file, so renaming it leaves earlier saved
 * settings behind.
 */
val sharedPreferencesDefinition: Definition<SharedPreferences> = {
    androidApplication().getSharedPreferences("control_preferences", Context.MODE_PRIVATE)
}

val distanceFormatterDefinition: Definition<DistanceFormatter> = { DistanceFormatter() }

val analyticsViewModelDefinition: Definition<AnalyticsViewModel> = { AnalyticsViewModel(get(),get(),get()) }

/**
 * MainViewModel mixes container values with the Android context, which is passed directly rather
 * than resolved by type.
 */
val mainViewModelDefinition: Definition<MainViewModel> = { MainViewModel(get(), androidContext(), get(), get(), get()) }

val syncViewModelDefinition: Definition<SyncViewModel> = { SyncViewModel(get(), get()) }

val loginViewModelDefinition: Definition<LoginViewModel> = { LoginViewModel(get(), get()) }

val userProfileViewModelDefinition: Definition<UserProfileViewModel> = { UserProfileViewModel(androidContext(), get(), get()) }

val dallaviaViewModelDefinition: Definition<DallaviaViewModel> = { DallaviaViewModel(androidContext(), get(), get()) }

val notificationsViewModelDefinition: Definition<NotificationsViewModel> = { NotificationsViewModel(get(), get()) }

val feedViewModelDefinition: Definition<FeedViewModel> = { FeedViewModel(androidContext(), get(), get(), get()) }

val feedViewModel2Definition: Definition<FeedViewModel2> = { FeedViewModel2(get(), get(), get()) }

val clubPostsViewModelDefinition: Definition<ClubPostsViewModel> = { ClubPostsViewModel(get(), get(), get()) }

val userSearchViewModelDefinition: Definition<UserSearchViewModel> = { UserSearchViewModel(get()) }

/**
 * androidApplication() requires the Koin context to be an Application and fails otherwise, unlike
 * androidContext().
 */
val editPointsViewModelDefinition: Definition<EditPointsViewModel> = { EditPointsViewModel(get(), androidApplication(), get()) }

val promoCodeViewModelDefinition: Definition<PromoCodeViewModel> = { PromoCodeViewModel(get(), get(), get()) }

val featureFlagManagerDefinition: Definition<FeatureFlagManager> = { FeatureFlagManager() }

val runDetailViewModelDefinition: Definition<RunDetailViewModel> = {
    RunDetailViewModel(get(), androidContext(), get(), get(), get()) }

val paywallViewModelDefinition: Definition<PaywallViewModel> = { PaywallViewModel(get(), get(), get()) }

val summaryViewModelDefinition: Definition<SummaryViewModel> = { SummaryViewModel(androidContext(), get()) }

val runSplitViewModelDefinition: Definition<RunSplitViewModel> = { RunSplitViewModel(androidContext(), get(), get()) }

/**
 * Only the Application's Resources are handed over here, not a context.
 */
val chartsViewModelDefinition: Definition<ChartsViewModel> = { ChartsViewModel(androidApplication().resources) }

val runViewModelDefinition: Definition<RunViewModel> = { RunViewModel(get(), androidContext()) }

/**
 * All six arguments come from the container, so each of their types needs a matching registration.
 */
val settingsViewModelDefinition: Definition<SettingsViewModel> = { SettingsViewModel(get(), get(), get(), get(), get(), get()) }

val routeShareViewModelDefinition: Definition<RouteShareViewModel> = { RouteShareViewModel(androidContext(), get(), get(), get()) }

val shareViewModelDefinition: Definition<ShareViewModel> = { ShareViewModel(get(), androidApplication(), get()) }

/**
 * SyroVoViewModel takes the context first, followed by three container-resolved values.
 */
val syroVoViewModelDefinition: Definition<SyroVoViewModel> = {
    SyroVoViewModel(androidContext(), get(), get(), get())
}
