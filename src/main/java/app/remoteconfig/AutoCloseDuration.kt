package app.remoteconfig

import kotlin.time.Duration

/** How long each kind of result screen stays before it closes by itself. */
data class AutoCloseDuration(
    val appToAppSuccessDuration: Duration,
    val appToAppFailureDuration: Duration,
    val webToAppSuccessDuration: Duration,
    val webToAppFailureDuration: Duration,
    val ecr17ResultDuration: Duration,
) {
    /** A sale made on this device closes as an app-to-app result does: no remote-config key of its own. */
    val directSuccess: Duration get() = appToAppSuccessDuration
    val directFailure: Duration get() = appToAppFailureDuration
}
