package app.network

import app.prefs.UserPreferences
import okhttp3.Interceptor
import okhttp3.Response

/** Signs every backend request with the signed-in user's access token, when there is one. */
class AuthInterceptor(private val userPreferences: UserPreferences) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Without a token the request goes out unchanged, unauthenticated.
        val token = userPreferences.getAccessToken() ?: return chain.proceed(chain.request())
        // header() replaces any Authorization header the request already had rather than adding a
        // second one.
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
