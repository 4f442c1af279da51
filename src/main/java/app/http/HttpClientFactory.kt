package app.http

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import okhttp3.Interceptor

/** The engines the shared HTTP client can run on. */
enum class HttpEngines {
    /** OkHttp. */
    DEFAULT,
}

/** Puts an OkHttp interceptor in front of every call of the shared engine. */
class HttpInterceptorAdapter(val interceptor: Interceptor)

/** The engine kind and the interceptor of the shared engine. */
class HttpClientConfig(val engine: HttpEngines, val interceptor: HttpInterceptorAdapter)

/** Holds the configuration that HttpClientFactory builds the engine from. */
class HttpClientBuilder {
    var config: HttpClientConfig = HttpClientConfig(HttpEngines.DEFAULT, HttpInterceptorAdapter { it.proceed(it.request()) })

    fun build(): HttpClientEngine = when (config.engine) {
        HttpEngines.DEFAULT -> OkHttp.create { addInterceptor(config.interceptor.interceptor) }
    }
}

/** The one engine that AppContainer hands to every Ktor client of the app. */
class HttpClientFactory(builder: HttpClientBuilder) : HttpClientEngine by builder.build()
