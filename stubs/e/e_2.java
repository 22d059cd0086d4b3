// Stand-in name: e.e_2.a is activity-compose's ComponentActivity.setContent under its obfuscated name.
package e;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import kotlin.jvm.functions.Function2;

public final class e_2 {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(ComponentActivity activity, Function2 content) {
        ComponentActivityKt.setContent(activity, null, content);
    }
}
