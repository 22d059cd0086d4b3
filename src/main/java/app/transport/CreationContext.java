package app.transport;

import android.content.Context;

import app.time.TimeSource;

/**
 * Bundles the application context with a wall clock and a monotonic clock for backend creation.
 */
public final class CreationContext {
    public final Context applicationContext;
    public final TimeSource wallClock;
    public final TimeSource monotonicClock;

    public CreationContext(
            Context applicationContext,
            TimeSource wallClock,
            TimeSource monotonicClock) {
        this.applicationContext = applicationContext;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }

}
