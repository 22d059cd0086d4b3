package net.jalvovia.client

import H5.r_2
import java.io.IOException

class ErrorCodeException(cause: IOException, @JvmField val errorCode: r_2) : s5.e_2(cause)
{
    /**
     * Runs on every construction before any other use.
     */
    init { T.a.b(s5.c_2.b, true) }

    override fun toString(): String
    {
        var error = super.toString()
        // The error code is added only when it differs from G, compared by identity.
        if (this.errorCode !== r_2.G)
            error += "; HttpErrorCode($errorCode)"

        return error
    }
}
