// Stand-in name: G0.b_2 holds the Compose runtime's composableLambda / rememberComposableLambda under their
// obfuscated names; each hands on to the real one and returns it as a G0.a.
package G0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class b_2 {
    public static a b(Composer composer, int key, Object block) {
        return new a(ComposableLambdaKt.composableLambda(composer, key, true, block));
    }

    public static a c(int key, Object block, Composer composer) {
        return new a(ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0));
    }
}
