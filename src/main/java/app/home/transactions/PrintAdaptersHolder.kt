package app.home.transactions

internal data class PrintAdaptersHolder(
    val adapters: List<@JvmSuppressWildcards PrintAdapterEventHandler>,
)
