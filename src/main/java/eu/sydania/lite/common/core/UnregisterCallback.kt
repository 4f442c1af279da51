package eu.sydania.lite.common.core

import checks.Logger2
import com.pelriren.pelnelin.interfaces.UnregisterListener
import com.pelriren.pelnelin.results.PelneLinError

/** Logs how the card processor's unregistration of this terminal ended (logout's unregister step waits for nothing). */
class UnregisterCallback : UnregisterListener {
    override fun onUnregisterSuccess() {
        Logger2.log("yazara unregister success")
    }

    override fun onUnregisterError(error: PelneLinError) {
        Logger2.logError("yazara unregister error: ${error.errorCode} ${error.errorMessage}")
    }
}
