// Stand-in name: L0.n_2.a is Compose UI's Modifier companion (the empty Modifier) under its obfuscated name.
package L0;

import androidx.compose.ui.Modifier;

public final class n_2 {
    public static final Modifier.Companion a = Modifier.Companion;
}
