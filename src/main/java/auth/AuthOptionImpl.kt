/*
 * Pairs an auth scheme id with its attribute collection and compares them by value: equals and
 * hashCode both use exactly these two fields, so equal options hash alike.
 */
package auth

import aws.smithy.kotlin.runtime.collections.Attributes as AuthAttributes

public class AuthOptionImpl(
    public val schemeId: String,
    public val attributes: AuthAttributes,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthOptionImpl) return false

        if (schemeId != other.schemeId) return false
        if (attributes != other.attributes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = schemeId.hashCode()
        result = 31 * result + attributes.hashCode()
        return result
    }

    /**
     * Reuses AuthSchemeId.formatId, so a scheme id of x prints as schemeId=AuthSchemeId(id=x).
     */
    override fun toString(): String = "AuthOptionImpl(schemeId=${AuthSchemeId.formatId(schemeId)}, attributes=$attributes)"
}
