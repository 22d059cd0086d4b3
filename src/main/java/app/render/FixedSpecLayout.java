package app.render;

import platform.RetryPolicy;

/**
 * Fixed values: no delay, a 300 ms timeout, a 400 ms retry and a scale of 16.
 */
public final class FixedSpecLayout implements RetryPolicy {
    @Override
    public long getDelay() {
        return 0L;
    }
    @Override
    public long getTimeoutMillis() {
        return 300L;
    }
    @Override
    public long getRetryMillis() {
        return 400L;
    }
    @Override
    public float getScale() {
        return 16.0f;
    }
}
