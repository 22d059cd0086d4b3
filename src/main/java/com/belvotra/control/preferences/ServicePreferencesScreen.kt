package com.belvotra.control.preferences

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.analytics.DeviceBrand
import app.settings.ProviderSelectionHandler
import app.settings.ServicePreferencesContent
import app.settings.SettingsViewModel
import app.settings.providerListItems

/** The services: each connected one can be disconnected, each other one connected. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ServicePreferencesScreen(viewModel: SettingsViewModel) {
    // The cast throws a ClassCastException unless the screen is hosted by a
    // ServicePreferencesActivity.
    val activity = LocalContext.current as ServicePreferencesActivity
    // Kept across recompositions and starts as null, so no provider is selected when the screen
    // opens.
    val selectedProvider = remember { mutableStateOf<DeviceBrand?>(null) }
    Scaffold(topBar = { ServicePreferencesContent(activity, 1)(currentComposer, 0) }) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            // DeviceBrand.values() gives every provider once, in declaration order, so a new enum
            // entry gets a row here.
            providerListItems(DeviceBrand.values(), viewModel, selectedProvider, ProviderSelectionHandler(activity, 1), ProviderSelectionHandler(activity, 2))
        }
    }
}
