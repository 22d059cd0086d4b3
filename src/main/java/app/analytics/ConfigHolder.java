/*
 * Holds one DistanceFormatter in a final field for other classes to share.
 */
package app.analytics;

import app.prefs.DistanceFormatter;

public final class ConfigHolder {
    public final DistanceFormatter settings;

    public ConfigHolder(DistanceFormatter settings) {
        this.settings = settings;
    }
}
