/*
 * Tracks a total and an acknowledged count whose difference is the unacknowledged amount. update
 * adds to both under the object's lock and rejects negative steps or an acknowledged count above
 * total. calculateTwilight reuses the same fields for two times and a day/night flag. toString
 * prints the fields only for counters built with a stream id.
 */
package app.net.metrics;

public final class WindowCounter {
    public static WindowCounter instance;
    public int streamId;
    public long total;
    public long acknowledged;
    public final int kind;

    public WindowCounter(int i) {
        this.kind = 0;
        this.streamId = i;
    }

    public WindowCounter() {
        this.kind = 1;
    }

    /**
     * Each set bit of mask zeroes one delta: bit 1 zeroes totalDelta and bit 2 zeroes
     * acknowledgedDelta. From total 5 and acknowledged 2, update(c, 3, 4, 0) gives 8 and 6.
     */
    public static void update(WindowCounter counter, long totalDelta, long acknowledgedDelta, int mask) {
        long zero = 0;
        if ((mask & 1) != 0) {
            totalDelta = zero;
        }
        if ((mask & 2) != 0) {
            acknowledgedDelta = zero;
        }
        // The sums are stored before the acknowledged > total check, so a throw leaves them in
        // place. From 5 and 2, update(c, 3, 4, 1) stores 5 and 6 and then throws.
        synchronized (counter) {
            if (totalDelta >= 0) {
                if (acknowledgedDelta >= 0) {
                    counter.total += totalDelta;
                    counter.acknowledged += acknowledgedDelta;
                    if (counter.acknowledged > counter.total) {
                        throw new IllegalStateException("Check failed.");
                    }
                } else {
                    throw new IllegalStateException("Check failed.");
                }
            } else {
                throw new IllegalStateException("Check failed.");
            }
        }
    }

    // Reuses the counter fields: total receives sunset, acknowledged sunrise,
    // and streamId is 0 during the day and 1 at night.
    public final void calculateTwilight(long time, double latitude, double longitude) {
        float days = (time - 946728000000L) / 8.64E7f;
        float meanAnomaly = (0.01720197f * days) + 6.24006f;
        double anomaly = meanAnomaly;
        double trueAnomaly = Math.sin(anomaly) * 0.03341960161924362d + anomaly;
        double correctedAnomaly = Math.sin(2.0f * meanAnomaly) * 0.00034906598739326d + trueAnomaly;
        double solarLongitude = Math.sin(meanAnomaly * 3.0f) * 5.236000106378924E-6d + correctedAnomaly + 1.796593063d + 3.141592653589793d;
        double arcLongitude = -longitude / 360.0d;
        double cycle = Math.round(days - 9.0E-4f - arcLongitude) + 9.0E-4f + arcLongitude;
        double transitBase = Math.sin(anomaly) * 0.0053d + cycle;
        double transit = Math.sin(2.0d * solarLongitude) * -0.0069d + transitBase;
        double sinLongitude = Math.sin(solarLongitude);
        double declination = Math.asin(Math.sin(0.4092797040939331d) * sinLongitude);
        double latitudeRadians = 0.01745329238474369d * latitude;
        double sinAltitude = Math.sin(-0.10471975803375244d);
        double sinLatitude = Math.sin(latitudeRadians);
        double numerator = sinAltitude - Math.sin(declination) * sinLatitude;
        double cosLatitude = Math.cos(latitudeRadians);
        double cosHourAngle = numerator / (Math.cos(declination) * cosLatitude);
        // Outside (-1, 1) acos has no real result. Both times then become -1, and streamId alone
        // marks the day as all night (>= 1) or all day (<= -1).
        if (cosHourAngle >= 1.0d) {
            this.streamId = 1;
            this.total = -1;
            this.acknowledged = -1;
            return;
        }
        if (cosHourAngle <= -1.0d) {
            this.streamId = 0;
            this.total = -1;
            this.acknowledged = -1;
            return;
        }
        // Dividing by 2π turns the hour angle into a fraction of a day, which is added to and
        // taken from transit.
        double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586d);
        this.total = Math.round((transit + hourAngle) * 8.64E7d) + 946728000000L;
        this.acknowledged = Math.round((transit - hourAngle) * 8.64E7d) + 946728000000L;
        // It is day only when time lies strictly between the two times; a time equal to either one
        // counts as night.
        if (this.acknowledged < time && this.total > time) {
            this.streamId = 0;
        } else {
            this.streamId = 1;
        }
    }

    /**
     * It takes the same lock as update, so a read does not catch one sum updated without the
     * other; total 10 and acknowledged 4 give 6.
     */
    public final synchronized long getUnacknowledged() {
        return this.total - this.acknowledged;
    }

    @Override
    public final String toString() {
        // Only counters built with a stream id (kind 0) print their fields; the others use
        // Object.toString.
        if (this.kind == 0) {
            return "WindowCounter(streamId=" + this.streamId + ", total=" + this.total + ", acknowledged=" + this.acknowledged + ", " +
                    "unacknowledged=" + getUnacknowledged() + ')';
        }
        return super.toString();
    }

}
