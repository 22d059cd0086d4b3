/*
 * Sign-in progress states, from signed out through passcode entry to signed in.
 */
package app.analytics;

public enum AuthState {
	NOT_AUTHENTICATED,
	WAITING_FOR_PASSCODE,
	AUTHENTICATED,
	INITIALIZING
}
