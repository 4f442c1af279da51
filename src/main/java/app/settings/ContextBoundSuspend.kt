package app.settings

import app.system.ContextTextHandler

class ContextBoundSuspend(
    private val host: UserDataRepository,
    private val value: String,
) {
    /**
     * The host's context is read when invoked, not when constructed.
     */
    suspend operator fun invoke() {
        val context = host.context
        ContextTextHandler.handle(context, value)
    }
}
