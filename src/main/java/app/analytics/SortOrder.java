package app.analytics;

import json.JsonName;

import java.lang.reflect.Field;

/**
 * Constants are written as their JsonName values when serialized.
 */
public enum SortOrder {
    @JsonName("alphabetical")
    ALPHABETICAL,
    @JsonName("runs")
    RUNS,
    @JsonName("topFollowed")
    TOP_FOLLOWED;

    /**
     * Returns the JsonName value through reflection, or the constant's name when there is no
     * annotation.
     */
    @Override
    public String toString() {
        try {
            Field field = SortOrder.class.getField(name());
            JsonName jsonName = field.getAnnotation(JsonName.class);
            if (jsonName != null) {
                String content = jsonName.value();
                if (content != null) {
                    return content;
                }
            }
            return super.toString();
        } catch (Throwable th) {
            // Reflection exceptions are rethrown unchanged, even though they are checked.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
