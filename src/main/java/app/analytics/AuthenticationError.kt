/*
 * Holds a nullable failure message; as a data class, instances compare by message.
 */
package app.analytics

data class AuthenticationError(
    val message: String?,
)
