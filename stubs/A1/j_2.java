// Stand-in name: A1.j_2.z is the Compose runtime's outlined key-hash update of an emitted node (remember the value,
// then apply it to the node) under its obfuscated name.
package A1;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class j_2 {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void z(int remembered, Composer composer, int value, Function2 block) {
        composer.updateRememberedValue(remembered);
        composer.apply(value, block);
    }
}
