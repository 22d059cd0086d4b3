/*
 * Names three chart series, each mapped by label() to a fixed int; the throwing default is reached
 * only by a constant added without a case.
 */
package app.details;

import kotlin.NoWhenBranchMatchedException;

public enum ChartSeries {pace, heartrate, altitude;
    public final int label() {
        switch (this) {
            case pace: return 2132017256;
            case heartrate: return 2132017255;
            case altitude: return 2132017254;
            default: throw new NoWhenBranchMatchedException();
        }
    }
}
