package eu.sydania.lite.common.core

import app.payment.AppLifecycleState
import kotlin.coroutines.Continuation

/** Back from the system settings (the app in the foreground again), the time zone is checked once more. */
class UpdateStateCollector(
    private val checker: TimeZoneChecker,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (AppLifecycleState) -> Unit {
    override suspend fun invoke(state: AppLifecycleState) {
        if (state == AppLifecycleState.OnForeground) checker.checkTimeZone()
    }
}
