// Stand-in name: common.HashUtils is an R8-merged helper facade under a renamed name: string joining (joinWith) and
// Compose's PathBuilder begun with a moveTo (startPath).
package common;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class HashUtils {
    public static String joinWith(String first, char separator, String second) {
        return first + separator + second;
    }

    public static PathBuilder startPath(float x, float y) {
        PathBuilder path = new PathBuilder();
        path.moveTo(x, y);
        return path;
    }
}
