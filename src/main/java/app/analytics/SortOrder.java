package app.analytics;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;

/**
 * Constants are written as their SerializedName values when serialized.
 */
public enum SortOrder {
    @SerializedName("alphabetical")
    ALPHABETICAL,
    @SerializedName("runs")
    RUNS,
    @SerializedName("topFollowed")
    TOP_FOLLOWED;

    /**
     * Returns the SerializedName value through reflection, or the constant's name when there is no
     * annotation.
     */
    @Override
    public String toString() {
        try {
            Field field = SortOrder.class.getField(name());
            SerializedName jsonName = field.getAnnotation(SerializedName.class);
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
