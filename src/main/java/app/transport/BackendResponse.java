/*
 * Immutable value pairing a ResponseStatus with a millisecond wait, with equals, hashCode and
 * toString over both fields.
 */
package app.transport;

public final class BackendResponse {
    public final ResponseStatus status;
    public final long nextRequestWaitMillis;

    public BackendResponse(
            ResponseStatus status,
            long nextRequestWaitMillis) {
        // status must be non-null because equals and hashCode call methods on it without checking.
        if (status == null) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }


    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj instanceof BackendResponse response) {
            return this.status.equals(response.status)
                    && this.nextRequestWaitMillis == response.nextRequestWaitMillis;
        }
        
        return false;
    }

    @Override
    public final int hashCode() {
        int h = 1000003;
        h ^= status.hashCode();
        h *= 1000003;
        // Folds the 64-bit wait into 32 bits by XORing its high and low halves, as Long.hashCode
        // does; for 5000 the high half is 0, so 5000 is mixed in.
        return h ^ (int) ((nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis);
    }

    @Override
    public final String toString() {
        return "BackendResponse{status=" + status + ", nextRequestWaitMillis=" + nextRequestWaitMillis + "}";
    }
}
