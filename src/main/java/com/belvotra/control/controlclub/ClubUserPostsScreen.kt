package com.belvotra.control.controlclub

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.feed.ClubPostsContent
import app.feed.UserPostsContentLambda
import club.UserPostsViewModel

/** One user's posts: the top bar over the pull-to-refresh list of the posts. */
@Composable
fun ClubUserPostsScreen(viewModel: UserPostsViewModel) {
    val activity = LocalContext.current as ClubUserPostsActivity
    // The state starts from the flow's current value, so the first frame has data before
    // collection begins.
    val uiState = remember { mutableStateOf(viewModel.uiStateFlow.value) }
    // Collection restarts only when the view model changes.
    LaunchedEffect(viewModel) { viewModel.uiStateFlow.collect { uiState.value = it } }
    val listState = rememberLazyListState()
    Scaffold(topBar = { ClubPostsContent(activity, 1)(currentComposer, 0) }) {
        UserPostsContentLambda(uiState, activity, listState)(it, currentComposer, 0)
    }
}
