package app.analytics

import android.content.Context
import android.content.Intent
import android.provider.Settings

import eu.sydania.lite.common.core.DecimalKey
import eu.sydania.lite.common.core.EnvironmentConfig

/**
 * The build's environment: a sandbox build whose backend base URL is a setting, the system property
 * `sydania.baseUrl` (the local stand-in server on this machine unless set otherwise).
 */
class AppBuildTypeProvider(private val kind: Int) : EnvironmentConfig {
    /** The application context, for the roles that AppContainer builds with one. */
    lateinit var context: Context

    /** As the settings opener (TimeZoneChecker): the system settings screen, startable from [context]. */
    val settingsIntent: Lazy<Intent> = lazy {
        Intent(Settings.ACTION_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** The session state that the printer-config role reads. */
    @JvmField
    var state: Any? = null

    /** As a printer of [instance]'s named values (AuthToken.toString): `Name{key=value, ...}`. */
    constructor(instance: Any) : this(0) {
        printedName = instance.javaClass.simpleName
        printed = ArrayList()
    }

    private var printedName: String? = null

    private var printed: MutableList<Pair<String, Any?>>? = null

    fun add(value: Any?, name: String): AppBuildTypeProvider {
        printed?.add(name to value)
        return this
    }

    override fun toString(): String =
        printed?.joinToString(", ", "$printedName{", "}") { "${it.first}=${it.second}" } ?: super.toString()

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
