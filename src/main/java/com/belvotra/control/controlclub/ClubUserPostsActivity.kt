/*
 * Shows one user's club posts. It loads that user's data into the view model when the intent has a
 * user id, then shows the posts screen in the app theme.
 */
package com.belvotra.control.controlclub

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import app.theme.ControlTheme as ControlAppTheme
import club.UserPostsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClubUserPostsActivity : ComponentActivity() {
    /**
     * Renaming the private getter gives it a different JVM name, so it does not clash with the
     * public getViewModel below, which would otherwise have the same signature.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel: UserPostsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        val userId = intent.getStringExtra("com.belvotra.control.USER_ID")
        if (userId != null) {
            viewModel.loadUserData(userId, true)
        }

        setContent {
            ControlAppTheme {
                ClubUserPostsScreen(
                    viewModel = viewModel
                )
            }
        }
    }

    /**
     * Gives public access to the same view model instance.
     */
    fun getViewModel() = viewModel
}
