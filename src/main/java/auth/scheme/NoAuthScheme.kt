package auth.scheme

import identity.IdentityProvider
import identity.IdentityProviderConfig

public object NoAuthScheme : AuthScheme {
    override val schemeId: String = "smithy.api#noAuth"

    override val option: AuthSchemeOption = NoAuthOption.NO_AUTH

    /**
     * Returns IdentityResult.NONE without consulting the config, so no identity lookup happens.
     */
    override fun resolveIdentity(identityProviderConfig: IdentityProviderConfig): IdentityProvider =
        IdentityResult.NONE
}
