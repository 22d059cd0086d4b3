// Stand-in name: r1.l_2.b is Compose UI's Modifier.semantics(mergeDescendants, properties).
package r1;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import kotlin.jvm.functions.Function1;

public final class l_2 {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Modifier b(Modifier modifier, boolean mergeDescendants, Function1 properties) {
        return SemanticsModifierKt.semantics(modifier, mergeDescendants, properties);
    }
}
