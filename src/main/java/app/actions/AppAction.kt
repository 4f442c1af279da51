package app.actions

/**
 * One navigation or UI command: built with what it needs, then run once from a coroutine.
 */
interface AppAction {
    suspend fun execute()
}
