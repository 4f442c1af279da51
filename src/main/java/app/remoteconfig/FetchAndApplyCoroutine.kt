/*
 * Prepares the remote-config source and then keeps it refreshed. It sets a five-minute minimum
 * fetch interval and the defaults, emits a config built from them, and fetches once. After that it
 * passes each lifecycle state to a ConfigEventCollector.
 */
package app.remoteconfig

import app.payment.AppLifecycleState
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlin.time.Duration.Companion.minutes
import kotlin.time.DurationUnit
import kotlinx.coroutines.tasks.await

internal suspend fun fetchAndApply(owner: RemoteConfigRepository) {
  val remoteConfig = owner.source

  val minimumFetchInterval = 5.minutes
  remoteConfig.firebaseConfig.setConfigSettingsAsync(
    FirebaseRemoteConfigSettings.Builder()
      .setMinimumFetchIntervalInSeconds(minimumFetchInterval.toLong(DurationUnit.SECONDS))
      .build()
  ).await()

  remoteConfig.firebaseConfig.setDefaultsAsync(owner.defaultValues.toMap()).await()
  owner.configUpdates.emit(owner.buildConfig(remoteConfig))
  owner.fetch()

  owner.settings.state.collect(ConfigEventCollector(owner))
}
