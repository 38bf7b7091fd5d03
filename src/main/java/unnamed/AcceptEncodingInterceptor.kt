package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds an Accept-Encoding header for gzip, deflate and br to every request.
 */
class AcceptEncodingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so an existing Accept-Encoding header stays and
        // a second one is added.
        val newRequest = chain.request().newBuilder()
            .addHeader("Accept-Encoding", "gzip, deflate, br")
            .build()

        return chain.proceed(newRequest)
    }
}
