/*
 * Keeps the tags as an immutable list in tagsState. The list is loaded from UserPreferences in
 * onCreate and replaced wholesale by updateTag and deleteTag, so Compose sees each change as a new
 * value. TagsContent draws one row per tag plus a trailing slot. While selectedTag is non-null, it
 * also shows a colour dialog, and a confirmed colour is written back to that tag.
 */
package com.belvotra.control.tags

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import com.github.skydoves.colorpicker.compose.ColorPickerController
import com.github.skydoves.colorpicker.compose.HsvColorPicker
import com.github.skydoves.colorpicker.compose.rememberColorPickerController
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.prefs.UserPreferences
import app.tags.screen.TagItem
import app.tags.screen.TagListItems
import app.tags.screen.TagsActivityContent
import app.tags.screen.TagsComposableSingletons
import app.tags.screen.TagsContentSlots

/**
 * Lists the stored tags; the user adds, renames, recolours and deletes them, and saves the list.
 */
class EditTagsActivity : ComponentActivity(), KoinComponent {

    val tagProvider by inject<UserPreferences>()

    val tagsState = mutableStateOf<List<TagItem>>(emptyList())

    @Composable
    fun TagColorPicker(
        color: Long,
        controller: ColorPickerController,
        onResult: (Color?) -> Unit
    ) {
        // The stored Long is the Color's packed bit value; the confirm path stores
        // color.value.toLong(), so a colour round-trips unchanged.
        val initialColor = Color(color.toULong())
        // Remembered without a key, so it resets only when the dialog leaves composition;
        // TagsContent clears selectedTag after every result, so each opening starts from the tag's
        // colour.
        val selectedColor = remember { mutableStateOf(initialColor) }
        AlertDialog(
            onDismissRequest = { onResult(null) },
            confirmButton = {
                TextButton(onClick = { onResult(selectedColor.value) }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { onResult(null) }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { TagsComposableSingletons.colorDialogTitle(currentComposer, 0) },
            text = {
                HsvColorPicker(
                    modifier = Modifier.fillMaxWidth().height(300.dp),
                    controller = controller,
                    initialColor = initialColor,
                    onColorChanged = { envelope -> selectedColor.value = envelope.color }
                )
            }
        )
    }

    @Composable
    fun TagsContent(modifier: Modifier) {
        val selectedTag = remember { mutableStateOf<TagItem?>(null) }
        // One controller is kept across openings of the picker, since it is remembered in
        // TagsContent rather than in the dialog.
        val controller = rememberColorPickerController()
        Box {
            val tags = tagsState.value
            LazyColumn(
                modifier = modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each row: colour swatch (opens the picker), name field and delete button.
                items(tags.size) { TagListItems(tags, selectedTag, this@EditTagsActivity, 0).invoke(this, it, currentComposer, 0) }
                // A single extra item follows the tag rows.
                item { TagsContentSlots(this@EditTagsActivity, 0).invoke(this, currentComposer, 0) }
            }
            val value = selectedTag.value
            if (value != null) {
                TagColorPicker(value.color, controller) { color ->
                    if (color != null) {
                        // A new list replaces the old one, so the rows recompose with the colour.
                        updateTag(value) { it.copy(color = color.value.toLong()) }
                    }
                    // Cleared on OK and Cancel alike, which removes the dialog from composition.
                    selectedTag.value = null
                }
            }
        }
    }

    fun updateTag(tag: TagItem, change: (TagItem) -> TagItem) {
        // Every tag with a matching id is changed; if none matches, an equal list is still
        // assigned.
        tagsState.value = tagsState.value.map { if (it.id == tag.id) change(it) else it }
    }

    fun deleteTag(tag: TagItem) {
        // Drops every tag that shares the id; an unknown id leaves the contents unchanged.
        tagsState.value = tagsState.value.filter { it.id != tag.id }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Loaded before setContent so the first composition already shows the stored tags.
        tagsState.value = tagProvider.loadTags(resources)

        setContent {
            TagsActivityContent(this, 3).invoke(currentComposer, 0)
        }
    }

}
