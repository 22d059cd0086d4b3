package app.analytics;

/**
 * Signal quality, from available through losing to lost.
 */
public enum SignalStatus {
	Available,
	Unavailable,
	Losing,
	Lost
}
