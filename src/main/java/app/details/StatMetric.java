/*
 * Nineteen statistic metrics, from distance and pace through heart rate, elevation, points and
 * controls. string() maps each metric to its own fixed int.
 */
package app.details;

import kotlin.NoWhenBranchMatchedException;

public enum StatMetric {
    Distance,
    Duration,
    PaceAvg,
    PaceMax,
    PaceMin,
    HRAvg,
    HRMax,
    HRMin,
    Name,
    Date,
    Start,
    End,
    CourseDistance,
    CoursePace,
    ElevGain,
    ElevMax,
    ElevMin,
    Points,
    Controls;

    /**
     * The returned ints do not follow declaration order, so ordinal() cannot predict them. A
     * constant added without a case makes this method throw NoWhenBranchMatchedException.
     */
    public final int string() {
        switch (this) {
            case Distance: return 2132017816;
            case Duration: return 2132017817;
            case PaceAvg: return 2132017826;
            case PaceMax: return 2132017827;
            case PaceMin: return 2132017828;
            case HRAvg: return 2132017823;
            case HRMax: return 2132017824;
            case HRMin: return 2132017825;
            case Name: return 2132017812;
            case Date: return 2132017815;
            case Start: return 2132017829;
            case End: return 2132017821;
            case CourseDistance: return 2132017811;
            case CoursePace: return 2132017813;
            case ElevGain: return 2132017818;
            case ElevMax: return 2132017819;
            case ElevMin: return 2132017820;
            case Points: return 2132017822;
            case Controls: return 2132017810;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

}
