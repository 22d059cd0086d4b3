/*
 * Answers a client's auth-scheme, endpoint and policy lookups from one ClientConfig.
 */
package resolver

import auth.AuthSchemeId
import camera.AttributeLookup
import config.ClientConfig
import core.OperationAttributes
import endpoints.Endpoint
import identity.AuthScheme
import identity.AuthSchemeSource
import noauth.NoAuthScheme
import operation.EndpointRequest
import operation.EndpointResolver
import operation.OperationRequest
import operation.PolicyProvider
import rules.EndpointParameters
import rules.EndpointParametersBuilder

// [variant] does not change how the resolver is set up.
public class ConfigurationResolver(val config: ClientConfig, variant: Int) : EndpointResolver, AuthSchemeSource, PolicyProvider {

    override fun selectAuthScheme(schemeId: String): AuthScheme {
        // Only the SigV4 and no-auth scheme ids are known; any other id makes error throw an
        // IllegalStateException.
        return when (schemeId) {
            "aws.auth#sigv4" -> config.sigV4Scheme
            "smithy.api#noAuth" -> NoAuthScheme
            else -> error("auth scheme ${AuthSchemeId.formatId(schemeId)} not configured for client")
        }
    }

    override suspend fun resolveEndpoint(request: EndpointRequest): Endpoint {
        val builder = EndpointParametersBuilder()
        builder.useFips = false
        builder.useDualStack = false
        builder.region = config.region
        // These config values replace the false defaults assigned just above.
        builder.useDualStack = config.useDualStack
        builder.useFips = config.useFips
        builder.endpoint = config.endpointUrl?.value
        val endpointExtension = AttributeLookup.get(request.context, OperationAttributes.OPERATION_NAME) as String?
        val endpointRules = EndpointParameters(builder)
        // The endpoint comes from the config's provider, given parameters built from region,
        // dual-stack, FIPS and the optional endpoint URL.
        return config.endpointProvider.resolveEndpoint(endpointRules)
    }

    override fun getPolicies(request: OperationRequest): List<*> {
        val operationName = AttributeLookup.get(request.context, OperationAttributes.OPERATION_NAME) as String?
        val policies = config.policies
        // Uses the list registered for the current operation name, and falls back to the default
        // list when the map has no non-null entry for that name.
        return ((policies.byOperation as Map<*, *>)[operationName] ?: policies.defaults) as List<*>
    }
}
