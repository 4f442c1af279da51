/*
 * Starts a periodic remote-config fetch loop when the app comes to the foreground and cancels it
 * when the app goes to the background. The loop runs as one job in the repository's scope, held in
 * its fetchJob field. It first waits out what remains of the configured interval since the last
 * fetch, then repeatedly fetches and waits one interval.
 */
package app.remoteconfig

import app.payment.AppLifecycleState
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

class ConfigEventCollector(private val owner: RemoteConfigRepository) : FlowCollector<AppLifecycleState> {
  override suspend fun emit(value: AppLifecycleState) {
    when (value) {
      AppLifecycleState.OnForeground -> {
        val owner = this.owner

        // Only start if the job is not already running or has completed
        if (owner.fetchJob?.isActive != true) {
          owner.fetchJob =
            owner.scope.launch {
              val currentTimeMillis = Clock.System.now().toEpochMilliseconds()
              val elapsedMillis = currentTimeMillis - owner.lastFetchTimeMillis
              // For example, a 60-minute interval with the last fetch 20 minutes ago gives 40
              // minutes, and a negative result makes delay return at once.
              val initialDelay =
                owner.buildConfig(owner.source).configFetchIntervalMinutes
                  .toDuration(DurationUnit.MINUTES)
                  .inWholeMilliseconds - elapsedMillis
              delay(initialDelay)

              while (isActive) {
                owner.fetch()
                // Convert minutes to milliseconds for the delay
                val intervalMs =
                  owner.buildConfig(owner.source).configFetchIntervalMinutes
                    .toDuration(DurationUnit.MINUTES)
                    .inWholeMilliseconds
                delay(intervalMs)
              }
            }
        }
      }
      AppLifecycleState.OnBackground -> {
        val owner = this.owner

        // Cancel the job when the app goes to the background
        owner.fetchJob?.cancel()
        owner.fetchJob = null
      }
    }
  }
}
