package app.mainscreen

import kotlinx.coroutines.flow.update

// Saves the tags while the state shows an operation in progress.
suspend fun MainViewModel.saveTags(title: String, tags: List<String>) {
    // Progress is raised before the repository call and cleared only after it returns, so
    // observers see it for the whole save.
    uiState.update {
        it.copy(inProgress = true)
    }
    dataRepository.updateRunTags(title, tags)
    uiState.update {
        it.copy(inProgress = false)
    }
}
