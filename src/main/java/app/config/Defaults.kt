package app.config

/** The shared default instance a provider hands out when nothing else is configured (LogHelper.get). */
object Defaults {
    @JvmField
    val VALUE: Any = Any()
}
