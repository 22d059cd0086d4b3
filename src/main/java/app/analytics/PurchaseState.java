/*
 * Outcomes a purchase flow can report, from showing the offer to completion.
 */
package app.analytics;

public enum PurchaseState {
	SHOW,
	PURCHASED,
	RESTORED,
	FAILED,
	CANCELLED
}
