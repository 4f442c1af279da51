package app.ecr

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The protocol profile in force for the listener; [changes] emits each new one. */
object EcrPreferences {
    private val profile = MutableStateFlow(Ecr17ProtocolProfile())

    val current: Ecr17ProtocolProfile get() = profile.value

    val changes: StateFlow<Ecr17ProtocolProfile> = profile
}
