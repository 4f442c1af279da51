/*
 * Holds the list of printer services so they travel together as one value.
 */
package app.home.transactions

import eu.sydania.lite.common.core.SunmiPrinterService

internal data class PrintAdaptersHolder(
    val adapters: List<@JvmSuppressWildcards SunmiPrinterService>,
)
