package app.settings

class ContextBoundSuspend(
    private val host: UserDataRepository,
    private val value: String,
) {
    /**
     * The sync's logo download ([value] is the logo's address), into the host's files.
     */
    suspend operator fun invoke() {
        host.downloadAndSaveBusinessLogo(value)
    }
}
