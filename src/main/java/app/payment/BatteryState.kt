/*
 * Holds a battery level, which may be null when no reading exists.
 */
package app.payment

data class BatteryState(
    val level: Int?
)
