/*
 * Maps each error kind to two Android string resource ids, a title and a message, for showing an
 * error to the user.
 */
package app.analytics;

import com.belvotra.control.R;

public enum ErrorKind {
	GENERIC,
	MISSING_NAME,
	PROFILE_HIDDEN,
	COMMENT_MODERATED,
	POST_MODERATED,
	USER_BLOCKED;

	public final int title() {
		return switch (this) {
			case GENERIC -> R.string.error;
			// The two profile kinds share one title and the two moderation kinds share another, so
			// only message() tells them apart.
			case MISSING_NAME, PROFILE_HIDDEN -> R.string.profile_update_failed;
			case COMMENT_MODERATED, POST_MODERATED -> R.string.comment_update_failed;
			case USER_BLOCKED -> R.string.blocked_user_error;
		};
	}

	public final int message() {
		return switch (this) {
			case GENERIC -> R.string.generic_network_error;
			case MISSING_NAME -> R.string.missing_full_name;
			case PROFILE_HIDDEN -> R.string.profile_hidden;
			case COMMENT_MODERATED -> R.string.comment_moderated;
			case POST_MODERATED -> R.string.post_moderated;
			case USER_BLOCKED -> R.string.user_blocked_message;
		};
	}
}
