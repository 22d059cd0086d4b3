package com.belvotra.control.tags

import androidx.compose.ui.graphics.Color
import app.prefs.UserPreferences
import app.tags.screen.TagsActionLambda
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditTagsTest {
    /**
     * Koin is stopped after the test, so none of it carries over to the next one.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun addedRenamedRecolouredAndDeletedTagsAreSaved() {
        val activity = Robolectric.buildActivity(EditTagsActivity::class.java).setup().get()
        assertEquals(listOf("training", "competition", "night"), activity.tagsState.value.map { it.id })

        TagsActionLambda(activity, 0).invoke()
        // A tag just added is the last in the list.
        val added = activity.tagsState.value.last()
        activity.updateTag(added) { it.copy(name = "Relay", color = Color(0xFF00FF00).value.toLong()) }
        // Deletes the first tag, training.
        activity.deleteTag(activity.tagsState.value.first())
        TagsActionLambda(activity, 2).invoke()

        val stored = GlobalContext.get().get<UserPreferences>().preferences().getString("PREF_TAGS", null)
        // Each tag is stored as id:colour:name, with the colour as ARGB hex, joined by commas.
        // Relay's 0xFF00FF00 becomes ff00ff00, and training is gone.
        assertEquals("competition:ffd32f2f:Competition,night:ff1976d2:Night,${added.id}:ff00ff00:Relay", stored)
        assertTrue(activity.isFinishing)
    }
}
