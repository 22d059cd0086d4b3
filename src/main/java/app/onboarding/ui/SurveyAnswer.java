/*
 * Six survey answers, each mapped by title to its own fixed int.
 */
package app.onboarding.ui;

import kotlin.NoWhenBranchMatchedException;

public enum SurveyAnswer {
    AdDigital,
    Search,
    AdEvent,
    AdMagazine,
    Friend,
    Other;

    public final int title() {
        switch (this) {
            case AdDigital:
                return 2132017830;
            case AdEvent:
                return 2132017831;
            case AdMagazine:
                return 2132017832;
            case Friend:
                return 2132017833;
            case Other:
                return 2132017835;
            case Search:
                return 2132017836;
            default:
                // All six constants have a case, so this branch is reached only if a constant is
                // added without one.
                throw new NoWhenBranchMatchedException();
        }
    }
}
