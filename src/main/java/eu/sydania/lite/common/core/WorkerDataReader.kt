package eu.sydania.lite.common.core

import app.home.transactions.AnalyticsLogger
import app.realtime.RemoteApiClient

class WorkerDataReader(
    private val worker: SendLogFileWorker,
    private val mode: Int
) : () -> Any? {
    override operator fun invoke(): Any? {
        // Modes 0 to 2 are the worker's services from the app's container. Any other mode reads
        // "time_utc_key" from the worker input, which can be null.
        return when (mode) {
            0 -> inject<RemoteApiClient>()
            1 -> inject<AnalyticsLogger>()
            2 -> inject<LogFileTree>()
            else -> worker.inputData.getString("time_utc_key")
        }
    }
}
