package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The order of the club feed that the backend is asked for.
 */
public enum FeedSortOrder {
	/**
	 * Annotated name is the value sent to the server as sortOrder.
	 */
	@SerializedName("publishTime")
	PUBLISH_TIME,
	@SerializedName("startTime")
	START_TIME;

	// Uses the annotated name when present
	@Override
	public String toString() {
		// Returns the same "publishTime" or "startTime" that Gson writes for the constant, so
		// string conversion and JSON agree.
		try {
			// Reflection on the enum constant's field; constants always exist, so the lookup only
			// fails if a constant is renamed inconsistently.
			SerializedName annotation = FeedSortOrder.class.getField(name()).getAnnotation(SerializedName.class);
			if (annotation != null) {
				String value = annotation.value();
				if (value != null) {
					return value;
				}
			}
			// A constant without the annotation falls back to its name, e.g. "PUBLISH_TIME".
			return super.toString();
		} catch (NoSuchFieldException e) {
			// Checked exception rethrown as is; toString cannot declare it.
			throw sneakyThrow(e);
		}
	}

	// Rethrows a checked exception without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as an unchecked type at the call site, so the checked exception passes
		// through without a throws clause; this never returns normally.
		throw (T) thrown;
	}
}
