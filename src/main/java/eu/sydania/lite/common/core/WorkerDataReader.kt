package eu.sydania.lite.common.core

import app.retry.CalendarHolder

class WorkerDataReader(
    private val worker: SendLogFileWorker,
    private val mode: Int
) : () -> Any? {
    override operator fun invoke(): Any? {
        // Modes 0 to 2 read keys from CalendarHolder. Any other mode reads "time_utc_key" from the
        // worker input, which can be null.
        return when (mode) {
            0 -> CalendarHolder.get(worker.applicationContext).logFileKey
            1 -> CalendarHolder.get(worker.applicationContext).timestampKey
            2 -> CalendarHolder.get(worker.applicationContext).sizeKey
            else -> worker.inputData.getString("time_utc_key")
        }
    }
}
