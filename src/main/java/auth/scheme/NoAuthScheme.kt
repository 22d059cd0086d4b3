/*
 * Smithy auth scheme for operations that need no authentication. It pairs the anonymous signer
 * with the anonymous identity provider, and it returns that same provider whatever config is
 * passed in.
 */
package auth.scheme

import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.http.auth.AnonymousHttpSigner
import aws.smithy.kotlin.runtime.http.auth.AnonymousIdentityProvider
import aws.smithy.kotlin.runtime.http.auth.AuthScheme
import aws.smithy.kotlin.runtime.http.auth.HttpSigner
import aws.smithy.kotlin.runtime.identity.IdentityProvider
import aws.smithy.kotlin.runtime.identity.IdentityProviderConfig

public object NoAuthScheme : AuthScheme {
    /**
     * This ID is how this scheme is told apart from the SigV4 scheme and any others.
     */
    override val schemeId: AuthSchemeId = AuthSchemeId("smithy.api#noAuth")

    override val signer: HttpSigner = AnonymousHttpSigner

    /**
     * Returns AnonymousIdentityProvider without consulting the config, so no identity lookup happens.
     */
    override fun identityProvider(identityProviderConfig: IdentityProviderConfig): IdentityProvider =
        AnonymousIdentityProvider
}
