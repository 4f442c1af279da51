/*
 * Plain value holder for a device's id, terminal type, manufacturer, model and OS version.
 */
package app.payment

data class DeviceInformation(
    val id: String, val isRandom: Boolean,
    val deviceType: TerminalType,
    val manufacturer: String,
    val modelName: String,
    val osVersion: String
)
