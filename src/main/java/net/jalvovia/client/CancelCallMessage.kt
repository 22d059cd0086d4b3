/*
 * Lazy message supplier for the trace line cancelInFlight logs.
 */
package net.jalvovia.client

object CancelCallMessage : () -> String
{
    override fun invoke(): String =
        "cancelling in-flight call"
}
