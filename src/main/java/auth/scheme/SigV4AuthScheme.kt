/*
 * Smithy auth scheme that signs HTTP requests with SigV4. The constructor sets the signing options
 * once and wraps the given AwsSigner in an AwsHttpSigner. identityProvider asks the config for the
 * provider registered under this scheme's ID. The signer is built at construction, so its options
 * cannot change afterwards.
 */
package auth.scheme

import aws.smithy.kotlin.runtime.InternalApi
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.auth.awssigning.AwsSignatureType
import aws.smithy.kotlin.runtime.auth.awssigning.AwsSignedBodyHeader
import aws.smithy.kotlin.runtime.auth.awssigning.AwsSigner
import aws.smithy.kotlin.runtime.auth.awssigning.AwsSigningAlgorithm
import aws.smithy.kotlin.runtime.http.auth.AuthScheme
import aws.smithy.kotlin.runtime.http.auth.AwsHttpSigner
import aws.smithy.kotlin.runtime.http.auth.HttpSigner
import aws.smithy.kotlin.runtime.identity.IdentityProvider
import aws.smithy.kotlin.runtime.identity.IdentityProviderConfig

@OptIn(InternalApi::class)
public class SigV4AuthScheme : AuthScheme {
    override val schemeId: AuthSchemeId = AuthSchemeId("aws.auth#sigv4")

    /**
     * Assigned only in the constructor, with no default value.
     */
    override val signer: HttpSigner

    /**
     * Signs via request headers with double URL encoding and path normalization, signed body header
     * NONE, and a predicate that lets every value through.
     */
    public constructor(awsSigner: AwsSigner, signingName: String?) {
        val config = AwsHttpSigner.Config()
        config.signatureType = AwsSignatureType.HTTP_REQUEST_VIA_HEADERS
        config.algorithm = AwsSigningAlgorithm.SIGV4
        config.useDoubleUriEncode = true
        config.normalizeUriPath = true
        config.signedBodyHeader = AwsSignedBodyHeader.NONE
        // Offers every header to the signer as a candidate for signing.
        config.shouldSignHeader = AlwaysTruePredicate
        config.signer = awsSigner
        // A null signingName leaves the service unset in the config.
        config.service = signingName
        this.signer = AwsHttpSigner(config)
    }

    override fun identityProvider(identityProviderConfig: IdentityProviderConfig): IdentityProvider {
        // The lookup is keyed by aws.auth#sigv4, so the config must supply a provider for that ID.
        return identityProviderConfig.identityProviderForScheme(schemeId)
    }
}
