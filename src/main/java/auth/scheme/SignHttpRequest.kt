/*
 * Groups the request to sign, the identity to sign it with and the signing attributes into one
 * value that has data-class equality and copy.
 */
package auth.scheme

import aws.smithy.kotlin.runtime.collections.Attributes
import aws.smithy.kotlin.runtime.http.request.HttpRequest
import aws.smithy.kotlin.runtime.identity.Identity

public data class SignHttpRequest(
    public val httpRequest: HttpRequest,
    public val identity: Identity,
    public val signingAttributes: Attributes,
)
