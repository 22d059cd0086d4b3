// Stand-in name: checks.MathUtils.reportError is Compose's throwIllegalStateException (InlineClassHelper) under a
// renamed name.
package checks;

public final class MathUtils {
    public static void reportError(String message) {
        throw new IllegalStateException(message);
    }
}
