// Stand-in name: y0.l_2.a is Composer.Empty, the runtime's "nothing remembered yet" marker.
package y0;

import androidx.compose.runtime.Composer;

public final class l_2 {
    public static final Object a = Composer.Companion.getEmpty();
}
