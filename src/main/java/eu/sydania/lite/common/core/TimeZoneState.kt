package eu.sydania.lite.common.core

/** Where the device time-zone check stands. */
enum class TimeZoneState { Start, Completed, TimeZoneMismatch }

/** What the user chose on the mismatch dialog before the next check; [serverValue] is its analytics name. */
enum class PendingAction(val serverValue: String) {
    None(""),
    UpdateSettings("update_settings"),
    Dismissed("dismissed"),
}
