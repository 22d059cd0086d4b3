// Stand-in name: u0.v4_2.a is material3's TopAppBarDefaults.topAppBarColors() in its compiled form.
package u0;

import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;

public final class v4_2 {
    public static TopAppBarColors a(Composer composer) {
        return TopAppBarDefaults.INSTANCE.topAppBarColors(composer, 0);
    }
}
