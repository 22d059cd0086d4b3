// Stand-in name: y0.Z_2.e is the Compose runtime's structural equality policy under its obfuscated name.
package y0;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

public final class Z_2 {
    public static final SnapshotMutationPolicy<Object> e = SnapshotStateKt.structuralEqualityPolicy();
}
