// Stand-in for RevenueCat's servers (billing is not rebuilt): the real Purchases, given this proxy URL, asks it about
// its customers, the offerings and their products (the app's key is a Test Store key, so purchases are the SDK's
// simulated ones). Every customer is unpaid, a purchase too; only a test's own call to grant() makes one entitled.
package revenuecat

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLStreamHandler
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

object RevenueCatStandIn {
    /** What the app sells: its "Total Control" entitlement by the year or by the month, the paywall's two products. */
    private const val ENTITLEMENT = "Total Control"
    private class Product(val id: String, val packageId: String, val period: String, val priceMicros: Long)
    private val products = listOf(Product("total_control_yearly", "\$rc_annual", "P1Y", 29_990_000),
        Product("total_control_monthly", "\$rc_monthly", "P1M", 3_990_000))

    private val entitlements = ConcurrentHashMap<String, MutableSet<String>>()

    /** The proxy URL: requests made under it are answered here, in memory, with no network. */
    val url: URL = URL("http", "revenuecat.stand-in", -1, "/", object : URLStreamHandler() {
        override fun openConnection(u: URL) = Connection(u)
    })

    /** For tests only: gives the customer [appUserId] the entitlement [entitlement] for 30 days. */
    fun grant(appUserId: String, entitlement: String) {
        entitlements.getOrPut(appUserId) { ConcurrentHashMap.newKeySet() }.add(entitlement)
    }

    private fun date(time: Long) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(time))

    private fun customer(appUserId: String): String {
        // Unlike RevenueCat's servers, purchase and expiry dates come from the time of each
        // request, so a granted entitlement always reads as bought now, ends 30 days later, and
        // never lapses.
        val now = System.currentTimeMillis()
        val held = JSONObject()
        val subscriptions = JSONObject()
        entitlements[appUserId].orEmpty().forEach { name ->
            val product = if (name == ENTITLEMENT) products.first { it.period == "P1M" }.id else "stand_in_$name"
            held.put(name, JSONObject().put("product_identifier", product).put("purchase_date", date(now))
                .put("expires_date", date(now + 30 * 86_400_000L)))
            subscriptions.put(product, JSONObject().put("store", "play_store").put("is_sandbox", true)
                .put("period_type", "normal").put("ownership_type", "PURCHASED").put("purchase_date", date(now))
                .put("original_purchase_date", date(now)).put("expires_date", date(now + 30 * 86_400_000L)))
        }
        return JSONObject().put("request_date", date(now)).put("subscriber", JSONObject()
            .put("original_app_user_id", appUserId).put("first_seen", date(now)).put("entitlements", held)
            .put("subscriptions", subscriptions).put("non_subscriptions", JSONObject())).toString()
    }

    /** The one offering, "default": a package for each product. */
    private fun offerings() = JSONObject().put("current_offering_id", "default").put("offerings", JSONArray().put(JSONObject()
        .put("identifier", "default").put("description", ENTITLEMENT).put("metadata", JSONObject()).put("packages",
            JSONArray(products.map { JSONObject().put("identifier", it.packageId).put("platform_product_identifier", it.id) }))))

    /** The asked-for products as the Test Store describes them: a subscription with its base price and period. */
    private fun productDetails(ids: List<String>) = JSONObject().put("product_details", JSONArray(products.filter { it.id in ids }.map {
        val base = JSONObject().put("price", JSONObject().put("amount_micros", it.priceMicros).put("currency", "EUR"))
            .put("period_duration", it.period).put("cycle_count", 1)
        JSONObject().put("identifier", it.id).put("product_type", "subscription").put("title", ENTITLEMENT)
            .put("purchase_options", JSONObject().put("base", JSONObject().put("base", base)))
    }))

    /** Customer lookups, log-ins, offerings, products and receipts (which grant nothing) are answered; everything else is not found. */
    private fun answer(path: String, query: String?, body: String): Pair<Int, String> {
        val parts = path.split("/").map { java.net.URLDecoder.decode(it, "UTF-8") }
        return when {
            path == "/v1/subscribers/identify" -> 200 to customer(JSONObject(body).getString("new_app_user_id"))
            path == "/v1/receipts" -> 200 to customer(JSONObject(body).getString("app_user_id"))
            parts.size == 4 && parts[2] == "subscribers" -> 200 to customer(parts[3])
            parts.size == 5 && parts[4] == "offerings" -> 200 to offerings().toString()
            parts.size == 6 && parts[5] == "products" -> 200 to productDetails(query.orEmpty().split("&")
                .map { java.net.URLDecoder.decode(it.substringAfter("id="), "UTF-8") }).toString()
            else -> 404 to JSONObject().put("message", "Not served by the stand-in").toString()
        }
    }

    private class Connection(url: URL) : HttpURLConnection(url) {
        private val sent = ByteArrayOutputStream()
        private val reply by lazy { answer(url.path, url.query, sent.toString("UTF-8")) }
        override fun connect() { connected = true }
        override fun disconnect() {}
        override fun usingProxy() = false
        override fun getOutputStream() = sent
        override fun getResponseCode() = reply.first
        override fun getInputStream() = ByteArrayInputStream(reply.second.toByteArray())
        override fun getErrorStream() = if (reply.first >= 400) getInputStream() else null
        override fun getHeaderField(name: String?): String? = null
    }
}
