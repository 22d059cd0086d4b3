/*
 * Looks up a hostname with the DnsResolver held in the wrapper and turns each returned record into
 * an InetAddress.
 */
package app.network

import app.dns.DnsResolver
import app.media.TaggedWrapper
import java.net.InetAddress

suspend fun resolveAddresses(owner: TaggedWrapper, hostname: String): List<InetAddress> {
    val dnsOverHttps = owner.value as DnsResolver
    val records = dnsOverHttps.lookup(hostname)
    return records.map { record ->
        InetAddress.getByAddress(record.name, record.data.toByteArray())
    }
}
