/*
 * Writes the holder's device map into its shared state in a single update.
 */
package app.analytics2

import app.core.ActivityHolder

class DeviceInfoPublisher(
    private val owner: ActivityHolder,
) {
    suspend fun publish() {
        owner.state.update(owner.fetchDeviceMap())
    }
}
