// Stand-in name: oa.a.n is lifecycle-runtime-compose's collectAsStateWithLifecycle in its compiled form, with the
// owner, minimum state and context left at their defaults.
package oa;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.lifecycle.compose.FlowExtKt;
import kotlinx.coroutines.flow.StateFlow;

public final class a {
    public static <T> State<T> n(StateFlow<? extends T> flow, Composer composer) {
        return FlowExtKt.collectAsStateWithLifecycle(flow, (androidx.lifecycle.LifecycleOwner) null, null, null,
                composer, 8, 7);
    }
}
