package auth.scheme

import attributes.Attributes
import http.HttpRequest
import identity.Identity

/**
 * Bundles the request to sign with the identity and attributes that drive signing.
 */
public data class SignHttpRequest(
    public val httpRequest: HttpRequest,
    public val identity: Identity,
    public val signingAttributes: Attributes,
)
