/*
 * A modifier node marker whose string form is <Head>.
 */
package app.render;

import androidx.compose.ui.Modifier;

public final class HeadNode extends Modifier.Node {

    @Override
    public String toString() {
        return "<Head>";
    }
}
