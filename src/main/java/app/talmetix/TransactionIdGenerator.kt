package app.talmetix

import java.util.concurrent.atomic.AtomicLong

/** The ids of the debug screen's made-up approvals (TransactionActionHandler): each tap takes the next number. */
internal object TransactionIdGenerator {
    private val last = AtomicLong()

    fun next(): String = last.incrementAndGet().toString()
}
