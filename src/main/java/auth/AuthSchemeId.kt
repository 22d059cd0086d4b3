/*
 * Wraps a scheme id string, with equality, hash and text all based on that string alone.
 */
package auth

public class AuthSchemeId(public val id: String) {
    override fun equals(other: Any?): Boolean =
        other is AuthSchemeId &&
            this.id == other.id

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = formatId(id)

    public companion object {
        // Exposed as a static method for Java callers.
        @JvmStatic
        public fun formatId(id: String): String {
            return "AuthSchemeId(id=$id)"
        }
    }
}
