package auth.scheme

import app.multi.MultiConfig
import app.multi.MultiHolder
import app.signing.AwsSigner
import app.signing.PayloadSigning
import app.signing.SignatureLocation
import app.signing.SigningAlgorithm
import identity.IdentityProvider
import identity.IdentityProviderConfig

public class SigV4AuthScheme : AuthScheme {
    override val schemeId: String = "aws.auth#sigv4"

    override val option: AuthSchemeOption

    /**
     * Signs via request headers with double URL encoding and path normalization, payload signing
     * NONE, and a predicate that lets every value through.
     */
    public constructor(awsSigner: AwsSigner, signingName: String?) {
        val config = MultiConfig(1)
        config.location = SignatureLocation.HTTP_REQUEST_VIA_HEADERS
        config.algorithm = SigningAlgorithm.SIGV4
        config.doubleUrlEncode = true
        config.normalizePath = true
        config.payloadSigning = PayloadSigning.NONE
        config.predicate = AlwaysTruePredicate
        config.signer = awsSigner
        config.signingName = signingName
        this.option = MultiHolder(27, config)
    }

    override fun resolveIdentity(identityProviderConfig: IdentityProviderConfig): IdentityProvider {
        // Looks the provider up by schemeId, so the config must hold one for "aws.auth#sigv4".
        return identityProviderConfig.identityProvider(schemeId)
    }
}
