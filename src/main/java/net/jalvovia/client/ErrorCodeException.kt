@file:OptIn(aws.smithy.kotlin.runtime.InternalApi::class)

package net.jalvovia.client

import aws.smithy.kotlin.runtime.ErrorMetadata
import aws.smithy.kotlin.runtime.SdkBaseException
import aws.smithy.kotlin.runtime.http.HttpErrorCode
import java.io.IOException

class ErrorCodeException(cause: IOException, @JvmField val errorCode: HttpErrorCode) : SdkBaseException(cause)
{
    /**
     * Runs on every construction before any other use.
     */
    init { sdkErrorMetadata.attributes[ErrorMetadata.Retryable] = true }

    override fun toString(): String
    {
        var error = super.toString()
        // The error code is added only when it differs from SDK_UNKNOWN, compared by identity.
        if (this.errorCode !== HttpErrorCode.SDK_UNKNOWN)
            error += "; HttpErrorCode($errorCode)"

        return error
    }
}
