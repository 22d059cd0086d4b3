/*
 * Requests tagged with a ConfigSource that has metrics get a server.address attribute, and their
 * request and response bodies are wrapped in FileRequestBody and FileResponseBody along with the
 * metrics' byte fields. Any other request goes through unchanged.
 */
package app.network

import app.attributes.AttributeWriter
import camera.SizeMath
import okhttp3.Interceptor
import okhttp3.Response

object ServerAddressInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val configSource = request.tag(ConfigSource::class)
        if (configSource != null) {
            val metrics = configSource.metrics
            if (metrics != null) {
                // Both wrapped bodies share this one attribute set.
                val attributes = SizeMath.newAttributes()
                val url = request.url
                // The port is always appended; a URL with no explicit port gets its scheme
                // default, such as 443 for https.
                AttributeWriter.put("server.address", attributes, url.host + ":" + url.port)
                val holder = request.body
                if (holder != null) {
                    val builder = request.newBuilder()
                    val requestBody = FileRequestBody(
                        holder,
                        metrics.requestBodyBytes,
                        attributes
                    )
                    builder.method(request.method, requestBody)
                    request = builder.build()
                }
                var response = chain.proceed(request)
                val holderResponse = response.body
                // A body that reports zero length is left as is, while an unknown length (-1) is
                // still wrapped.
                if (holderResponse.contentLength() != 0L) {
                    val builder = response.newBuilder()
                    val responseBody = FileResponseBody(
                        holderResponse,
                        metrics.responseBodyBytes,
                        attributes
                    )
                    builder.body(responseBody)
                    response = builder.build()
                }
                return response
            }
        }
        return chain.proceed(request)
    }
}
