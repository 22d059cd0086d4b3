// Stand-in name: k1.j_2 holds Compose UI's ComposeUiNode.Companion node factory and setters under their obfuscated
// names (the ones that the inlined Layout calls use).
package k1;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class j_2 {
    public static final Function0<ComposeUiNode> b = ComposeUiNode.Companion.getConstructor();
    public static final Function0<ComposeUiNode> c = ComposeUiNode.Companion.getVirtualConstructor();
    public static final Function2<ComposeUiNode, ?, ?> d = ComposeUiNode.Companion.getSetModifier();
    public static final Function2<ComposeUiNode, ?, ?> e = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<ComposeUiNode, ?, ?> f = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<ComposeUiNode, ?, ?> g = ComposeUiNode.Companion.getSetCompositeKeyHash();
}
