package fetch

import app.config.ConfigUpdateManager

/**
 * One retry of ConfigUpdateManager.scheduleFetchRetry: done once the stored template version has
 * reached [targetVersion], else it tries again with one attempt less.
 */
class FetchRetryTask(
    private val manager: ConfigUpdateManager,
    private val remainingAttempts: Int,
    private val targetVersion: Long,
) : Runnable {
    override fun run() {
        val lastVersion = (manager.appId as FetchHandler).metadata.preferences.getLong("last_template_version", 0L)
        if (lastVersion < targetVersion) {
            manager.scheduleFetchRetry(remainingAttempts - 1, targetVersion)
        }
    }
}
