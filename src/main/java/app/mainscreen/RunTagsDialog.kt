package app.mainscreen

import androidx.compose.runtime.Composer
import app.share.screens.composeWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.tags.screen.TagItem
import com.belvotra.control.R

/**
 * Picks the tags of one run among all tags; the tag list itself is edited in the tag editor.
 */
class RunTagsDialog(
    private val tags: List<TagItem>,
    private val runTags: List<TagItem>,
    private val onConfirm: (List<TagItem>) -> Unit,
    private val onEditTags: () -> Unit,
    private val onDismiss: () -> Unit,
) : (Composer, Int) -> Unit {

    /** G0.b_2 hands it to a ComposableLambdaImpl, which calls it in the compiled form. */
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer, changed) {
        // Keyed on runTags, so the ticks reset when another run's tags arrive. Until Save, changes
        // live only in this list.
        val selected = remember(runTags) { mutableStateListOf<TagItem>().apply { addAll(runTags) } }
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(stringResource(R.string.run_tags_title)) },
            text = {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    // Tags appear in the order of tags; an empty list leaves only the edit button.
                    for (tag in tags) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(
                                checked = tag in selected,
                                onCheckedChange = { checked -> if (checked) selected.add(tag) else selected.remove(tag) },
                            )
                            // Color(ULong) takes Compose's packed colour value, not an ARGB int,
                            // so tag.color must be stored in that packed form.
                            Box(Modifier.size(12.dp).background(Color(tag.color.toULong()), CircleShape))
                            Text(tag.name, Modifier.padding(start = 8.dp))
                        }
                    }
                    // This opens the tag editor without saving: the current ticks are not passed
                    // on.
                    TextButton(onClick = onEditTags) { Text(stringResource(R.string.edit_tags)) }
                }
            },
            confirmButton = { TextButton(onClick = { onConfirm(selected.toList()) }) { Text(stringResource(R.string.save)) } },
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
        )
    }
}
