// Stand-in name: iconpaths.PathStarts.startAt is Compose's PathBuilder begun with a moveTo.
package iconpaths

import androidx.compose.ui.graphics.vector.PathBuilder

object PathStarts {
    fun startAt(x: Float, y: Float): PathBuilder = PathBuilder().moveTo(x, y)
}
