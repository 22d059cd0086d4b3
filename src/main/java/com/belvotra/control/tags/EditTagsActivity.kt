package com.belvotra.control.tags

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.colorpicker.ColorPickerController
import com.github.skydoves.colorpicker.compose.HsvColorPicker
import com.github.skydoves.colorpicker.compose.rememberColorPickerController
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.prefs.UserPreferences
import tagsui.ColorDialogTitle
import app.tags.screen.TagItem
import tagsui.TagRow
import util.WindowUtils

/**
 * Lists the stored tags and lets the user pick a colour for each.
 */
class EditTagsActivity : ComponentActivity(), KoinComponent {

    private val tagProvider by inject<UserPreferences>()

    /**
     * Kept in Compose state so replacing the list recomposes the column.
     */
    val tagsState = mutableStateOf<List<TagItem>>(emptyList())

    @Composable
    fun ColorPickerDialog(
        initialColor: Color,
        controller: ColorPickerController,
        onResult: (Color?) -> Unit
    ) {
        // Keyed on nothing, so it holds the first colour until this dialog leaves composition.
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
            title = { ColorDialogTitle() },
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
    fun TagsScreen(modifier: Modifier) {
        val selectedTag = remember { mutableStateOf<TagItem?>(null) }
        // One controller is shared by every dialog this screen opens.
        val controller = rememberColorPickerController()
        Box {
            LazyColumn(
                modifier = modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                items(tagsState.value) { tag ->
                    TagRow(tag = tag, onClick = { selectedTag.value = tag })
                }
            }
            val value = selectedTag.value
            if (value != null) {
                // Shown only while a tag is selected; any result closes it.
                ColorPickerDialog(value.color, controller) { color ->
                    if (color != null) {
                        // Changes the tag object in place; the list state is not replaced.
                        value.color = color
                    }
                    selectedTag.value = null
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowUtils.setDecorFitsSystemWindows(window, false)

        // Loaded once per creation, before any content is composed.
        tagsState.value = tagProvider.loadTags(resources)

        setContent {
            TagsScreen(modifier = Modifier)
        }
    }

}
