package eu.sydania.lite.common.core

import checks.AppLogger
import com.pelriren.pelnelin.interfaces.UnregisterListener
import com.pelriren.pelnelin.results.PelneLinError

/** Logs how the card processor's unregistration of this terminal ended (logout's unregister step waits for nothing). */
class UnregisterCallback : UnregisterListener {
    override fun onUnregisterSuccess() {
        AppLogger.log("yazara unregister success")
    }

    override fun onUnregisterError(error: PelneLinError) {
        AppLogger.logError("yazara unregister error: ${error.errorCode} ${error.errorMessage}")
    }
}
