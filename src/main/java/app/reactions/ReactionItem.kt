package app.reactions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.belvotra.control.api.ReactionData
import com.google.crypto.tink.shaded.protobuf.u0_2
import util.toEms

/** One reaction or comment: the reacting user, the time and the emoji or the comment text. */
@Composable
fun ReactionItem(modifier: Modifier, reaction: ReactionData, currentUserId: String) {
    Row(modifier.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        u0_2.k(Modifier.size(40.dp), reaction.user(), null)
        // weight(1f) gives the text column the space left between the leading 40 dp element and
        // the trailing emoji.
        Column(Modifier.padding(horizontal = 8.dp).weight(1f)) {
            // The signed-in user's own reactions are set in bold.
            val weight = if (reaction.userId == currentUserId) FontWeight.Bold else FontWeight.Normal
            // A missing name shows as empty text, so the row keeps its layout.
            Text(reaction.fullName ?: "", style = MaterialTheme.typography.titleMedium, fontWeight = weight)
            Text(reaction.formattedReactionTime(), style = MaterialTheme.typography.labelSmall)
            reaction.comment?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
        }
        // The emoji is shown only for entries without a comment. An entry with both shows the
        // comment alone.
        reaction.reaction?.takeIf { reaction.comment == null }?.let { Text(it.toEms(), style = MaterialTheme.typography.titleLarge) }
    }
}
