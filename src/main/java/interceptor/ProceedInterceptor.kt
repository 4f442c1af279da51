/*
 * An OkHttp interceptor that passes each request on unchanged and returns the chain's response.
 */
package interceptor

import okhttp3.Interceptor
import okhttp3.Response

class ProceedInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        return chain.proceed(originalRequest)
    }
}
