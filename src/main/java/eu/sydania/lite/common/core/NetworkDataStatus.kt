package eu.sydania.lite.common.core

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Equality, hashCode and copy cover both duration and byteSizeData.
 */
data class NetworkDataStatus(val duration: Duration, val byteSizeData: ByteSizeData) {
    companion object {
        /** For Java callers (DataUsageTracker), which can't pass a Duration: the elapsed time in milliseconds. */
        @JvmStatic
        fun ofMillis(millis: Long, byteSizeData: ByteSizeData) = NetworkDataStatus(millis.milliseconds, byteSizeData)
    }
}
