/*
 * Enumerates five device brands and maps each one, through exhaustive switches, to a fixed
 * integer, a PaywallSource and a display name. A new constant needs a case in all three methods,
 * or that method throws NoWhenBranchMatchedException for it.
 */
package app.analytics;

import kotlin.NoWhenBranchMatchedException;

public enum DeviceBrand {
    GARMIN,
    DOMA,
    DALLAVIA,
    POLAR,
    SUUNTO;

    /**
     * The integers are hard-coded per constant and are only handed back to the caller.
     */
    public final int logo() {
        switch (this) {
            case GARMIN:
                return 2131230992;
            case DOMA:
                return 2131230901;
            case DALLAVIA:
                return 2131231044;
            case POLAR:
                return 2131231122;
            case SUUNTO:
                return 2131231135;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Each brand maps to the PaywallSource constant with the same name.
     */
    public final PaywallSource paywallSource() {
        switch (this) {
            case GARMIN:
                return PaywallSource.GARMIN;
            case DOMA:
                return PaywallSource.DOMA;
            case DALLAVIA:
                return PaywallSource.DALLAVIA;
            case POLAR:
                return PaywallSource.POLAR;
            case SUUNTO:
                return PaywallSource.SUUNTO;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Labels are hard-coded literals, not looked up in localized resources.
     */
    public final String serviceName() {
        switch (this) {
            case GARMIN:
                return "Garmin Connect";
            case DOMA:
                return "DOMA";
            case DALLAVIA:
                return "Dallavia";
            case POLAR:
                return "Polar";
            case SUUNTO:
                return "Suunto";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
