/*
 * File formats and sources a run file can be imported from or exported to.
 */
package app.analytics;

public enum FileFormat {
	GPX,
	FIT,
	GARMIN,
	SUUNTO,
	POLAR,
	CONTROL
}
