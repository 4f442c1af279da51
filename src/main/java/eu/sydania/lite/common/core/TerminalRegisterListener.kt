package eu.sydania.lite.common.core

import com.pelriren.pelnelin.interfaces.RegisterListener
import com.pelriren.pelnelin.results.PelneLinError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Hands the SDK's answer to register() to the suspended caller as a [RegisterResult]. */
class TerminalRegisterListener(private val continuation: Continuation<RegisterResult>) : RegisterListener {
    override fun onRegisterError(error: PelneLinError) {
        continuation.resume(RegisterErrorState(error))
    }

    override fun onRegisterSuccess() {
        continuation.resume(TerminalRegistered)
    }
}

/** The terminal is registered with the processor. */
object TerminalRegistered : RegisterResult()
