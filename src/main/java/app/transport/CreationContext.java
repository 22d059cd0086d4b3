/*
 * Bundles the application Context with a wall clock and a monotonic clock; BackendRegistry copies
 * these three into each BackendContext it creates.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

public final class CreationContext {
    public final Context applicationContext;
    public final Clock wallClock;
    public final Clock monotonicClock;

    public CreationContext(
            Context applicationContext,
            Clock wallClock,
            Clock monotonicClock) {
        this.applicationContext = applicationContext;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }

}
