package app.analytics;

public enum SortKey {
	/**
	 * Annotated name is the value sent to the server as sortOrder.
	 */
	@T8.b_2("publishTime")
	PUBLISH_TIME,
	@T8.b_2("startTime")
	START_TIME;

	// Uses the annotated name when present
	@Override
	public String toString() {
		try {
			// Reflection on the enum constant's field; constants always exist, so the lookup only
			// fails if a constant is renamed inconsistently.
			T8.b_2 annotation = SortKey.class.getField(name()).getAnnotation(T8.b_2.class);
			if (annotation != null) {
				String value = annotation.value();
				if (value != null) {
					return value;
				}
			}
			return super.toString();
		} catch (NoSuchFieldException e) {
			// Checked exception rethrown as is; toString cannot declare it.
			throw sneakyThrow(e);
		}
	}

	// Rethrows a checked exception without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
