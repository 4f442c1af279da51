/*
 * Suspends until the repository's configFlow emits and returns only that first config.
 */
package app.remoteconfig

import kotlinx.coroutines.flow.first

private suspend fun firstEvent(owner: RemoteConfigRepository): RemoteConfig {
  return owner.configFlow.first()
}
