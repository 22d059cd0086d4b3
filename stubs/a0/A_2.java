// Stand-in name: a0.A_2.a is Compose foundation's isSystemInDarkTheme (its unused change flags dropped).
package a0;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composer;

public final class A_2 {
    public static boolean a(Composer composer) {
        return DarkThemeKt.isSystemInDarkTheme(composer, 0);
    }
}
