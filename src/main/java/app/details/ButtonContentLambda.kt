/*
 * Renders a single text label as composable content, choosing a string resource by the index fixed
 * at construction. Indices 0, 1 and 3 show plain Text, while 2 and 4 show a padded heading. The
 * companion holds one shared instance for each index from 0 to 5.
 */
package app.details

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda
import androidx.compose.material3.MaterialTheme
import com.belvotra.control.R

// Text content for buttons and list items; the instance's index selects which one.
class ButtonContentLambda(arity: Int, private val index: Int) : Lambda<Unit>(arity), @Composable (Any) -> Unit {
    @Composable
    override fun invoke(scope: Any) {
        var result: String?
        when (index) {
            0 -> {
                Text(text = stringResource(R.string.collapse_visible_map))
            }
            3 -> {
                Text(text = stringResource(R.string.show_suggested_points))
            }
            1 -> {
                Text(text = stringResource(R.string.expand_map))
            }
            2 -> {
                result = stringResource(R.string.create_segments)
                // The heading style keeps titleSmall and only swaps in the theme's primary color.
                val obj = MaterialTheme.typography.titleSmall.copy(color = MaterialTheme.colorScheme.primary)
                Text(text = result, modifier = Modifier.padding(16.dp), style = obj)
            }
            4 -> {
                result = stringResource(R.string.export_points)
                val obj = MaterialTheme.typography.titleSmall.copy(color = MaterialTheme.colorScheme.primary)
                // Padding is chained: 16dp on left and right, then 32dp above. This heading gets
                // more space above than index 2, which has 16dp on every side.
                Text(text = result, modifier = Modifier.padding(horizontal = 16.dp).padding(top = 32.dp), style = obj)
            }
            else -> {
                // Index 5 (secondItem) lands here, so it shows the same label as index 3.
                Text(text = stringResource(R.string.show_suggested_points))
            }
        }
    }

    companion object {
        val firstTextButton = ButtonContentLambda(3, 0)
        val secondTextButton = ButtonContentLambda(3, 1)
        val thirdTextButton = ButtonContentLambda(3, 2)
        val fourthTextButton = ButtonContentLambda(3, 3)
        val firstItem = ButtonContentLambda(3, 4)
        val secondItem = ButtonContentLambda(3, 5)
    }
}
