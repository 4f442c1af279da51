/*
 * Merges the holder's device map with its rooted flag, stored as "true" or "false". The flag
 * overrides any is_device_rooted entry from the map.
 */
package app.analytics2

import app.core.ActivityHolder

class DeviceStateCollector(
    private val owner: ActivityHolder,
) {
    suspend fun collect() {
        val map = buildMap {
            putAll(owner.fetchDeviceMap())
            put("is_device_rooted", owner.isRooted.toString())
        }
        owner.state.update(map)
    }
}
