package app.analytics

import android.content.Context

import eu.sydania.lite.common.core.DecimalKey
import eu.sydania.lite.common.core.EnvironmentConfig

/**
 * The build's environment: a sandbox build whose backend base URL is a setting, the system property
 * `sydania.baseUrl` (the local stand-in server on this machine unless set otherwise).
 */
class AppBuildTypeProvider(private val kind: Int) : EnvironmentConfig {
    /** The application context, for the roles that AppContainer builds with one. */
    @JvmField
    var context: Context? = null

    /** The session state that the printer-config role reads. */
    @JvmField
    var state: Any? = null

    constructor(context: Context, kind: Int) : this(kind) {
        this.context = context
    }

    constructor(context: Context, state: Any?) : this(0) {
        this.context = context
        this.state = state
    }

    override fun getApiKey(): String = System.getProperty(API_KEY_PROPERTY, "")

    override fun getBaseUrl(): String = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL)

    override fun getEnvironment(): DecimalKey = DecimalKey.Sandbox

    fun isDebug(): Boolean = false

    fun isDebugBuild(): Boolean = isDebug()

    fun isProduction(): Boolean = isRelease()

    /** Headers sent with every backend call. */
    fun headers(): Map<String, String> = if (getApiKey().isEmpty()) emptyMap() else mapOf("x-api-key" to getApiKey())

    companion object {
        const val BASE_URL_PROPERTY = "sydania.baseUrl"
        const val API_KEY_PROPERTY = "sydania.apiKey"
        const val DEFAULT_BASE_URL = "http://127.0.0.1:8480/"
    }
}
