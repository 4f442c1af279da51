package app.home.transactions

import eu.sydania.lite.common.core.SunmiPrinterService as PrintAdapterEventHandler

internal data class PrintAdaptersHolder(
    val adapters: List<@JvmSuppressWildcards PrintAdapterEventHandler>,
)
