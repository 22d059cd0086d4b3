/*
 * Runs one of three tag-editing actions chosen by kind: 0 appends a fresh tag, 1 closes the
 * activity without saving, and any other kind writes the current tags to preferences and then
 * closes.
 */
package app.tags.screen

import app.prefs.UserPreferences
import app.theme.ColorTheme
import com.belvotra.control.tags.EditTagsActivity
import java.util.UUID
import kotlin.jvm.internal.Lambda

class TagsActionLambda(
    @JvmField val activity: EditTagsActivity,
    @JvmField val kind: Int,
) : Lambda<Any>(0), Function0<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val tag = TagItem(UUID.randomUUID().toString(), ColorTheme.Accent, "New tag")
                // The list is copied and the copy is assigned back, not added to in place. Each
                // tap creates a TagItem with its own random UUID id, so several tags named "New
                // tag" stay distinct.
                val list = (activity.tagsState.value as Collection<TagItem>).toMutableList()
                list.add(tag)
                activity.tagsState.value = list
                return Unit
            }

            1 -> {
                activity.finish()
                return Unit
            }

            else -> {
                val preferences = activity.tagProvider
                val newTags = activity.tagsState.value as List<TagItem>
                // Tags are stored as one comma-separated string
                val serialized = newTags.map { it.toString() }.joinToString(",")
                // finish() runs only after the write is queued with apply(), so leaving the screen
                // this way always follows storing the list.
                preferences.preferences().edit().putString("PREF_TAGS", serialized).apply()
                activity.finish()
                return Unit
            }
        }
    }
}
