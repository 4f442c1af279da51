package eu.sydania.lite.common.core

/** The buttons of the time-zone mismatch dialog: [kind] 2 opens the system settings, 3 leaves it for now. */
class TimeZoneMismatchAction(private val checker: TimeZoneChecker, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        2 -> checker.openSettings()
        3 -> checker.dismissMismatch()
        else -> throw IllegalArgumentException("No action for kind $kind")
    }
}
