/*
 * Holds an error's request id, code and message, any of which may be null.
 */
package api.error

data class XmlError(
    val requestId: String?,
    val code: String?,
    val message: String?
)
