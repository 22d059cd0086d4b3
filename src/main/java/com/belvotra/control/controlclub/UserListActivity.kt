/*
 * Shows a list of users, and the intent's list type chooses which list. The search tab starts with
 * an empty query, and every other tab loads a list for one user. The screen gets the activity
 * itself and reaches its state through it.
 */
package com.belvotra.control.controlclub

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import club.UserListType
import app.feed.UserListScreen
import app.feed.UserSearchViewModel
import app.prefs.UserPreferences
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserListActivity : ComponentActivity() {
    val userPreferences: UserPreferences by inject()
    val viewModel: UserSearchViewModel by viewModel()
    private var userId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Without the extra, userId stays null and the fallback below is used.
        intent.getStringExtra("com.belvotra.control.USER_ID")?.let {
            userId = it
        }
        intent.getStringExtra("com.belvotra.control.USER_LIST_TYPE")?.let {
            // valueOf throws IllegalArgumentException for a name that is not a UserListType
            // constant. Without the extra, the tab keeps whatever value the view model already
            // holds.
            viewModel.tab = UserListType.valueOf(it)
        }

        if (viewModel.tab == UserListType.SEARCH) {
            viewModel.search("")
        } else {
            // Uses the intent's user id first, then the stored user id, and then an empty id.
            viewModel.loadUserList(userId ?: userPreferences.userId ?: "", true)
        }

        setContent {
            UserListScreen(
                activity = this
            )
        }
    }
}
