/*
 * Value holder for device security flags, where the battery fields default to no error and an
 * unknown level.
 */
package app.payment

data class DeviceSecurityStatus(
    val developerOptionsOn: Boolean,
    val batteryLevelError: Boolean = false,
    val batteryLevel: Int? = null,
)
