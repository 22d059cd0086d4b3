package app.analytics;

public abstract class ConfigCache {
	// Wraps the shared TextButtonContent instance under a fixed key
	public static final G0.a config;
	static {
		// Built once at class load and shared by every user of this field.
		TextButtonContent content = TextButtonContent.INSTANCE;
		config = new G0.a(content, false, 843871781);
	}
}
