package eu.sydania.lite.common.core

/** The printer service's objects on first use: [kind] 1 is the context the receipts are printed from. */
internal class PrinterServiceInitializer(private val service: SunmiPrinterService, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> service.context
        else -> throw IllegalArgumentException("No object for kind $kind")
    }
}
