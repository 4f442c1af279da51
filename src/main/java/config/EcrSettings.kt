package config

import app.ecr.Dialect
import eu.sydania.lite.common.core.ForegroundTracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the ECR listener reads: whether ECR listening is the payment mode and on which port, the
 * business id that speaks the Ingenico dialect, the signed-in business, the foreground state and
 * the remote switch. The app container builds it from its stores.
 */
class EcrSettings(
    settings: StateFlow<Values>,
    private val saveIngenicoBusinessId: suspend (String) -> Unit,
    businessId: () -> String?,
    val lifecycleTracker: ForegroundTracker,
    val remoteEcrEnabled: Flow<Boolean>,
) {
    /** ECR settings; the port defaults to 10000. */
    data class Values(val ecrEnabled: Boolean, val ecrPort: Int = 10000, val ingenicoBusinessId: String = "")

    class ConfigRepository(private val settings: StateFlow<Values>) {
        val changes: Flow<Values> = settings

        fun current(): Values = settings.value
    }

    class UserRepository(private val businessId: () -> String?) {
        data class User(val businessId: String?)

        fun currentUser(): User = User(businessId())
    }

    val configRepository = ConfigRepository(settings)

    val userRepository = UserRepository(businessId)

    /** Keeps a detected dialect: Ingenico stores the signed-in business id, Nexi clears it. */
    suspend fun saveDialect(dialect: Dialect) {
        saveIngenicoBusinessId(if (dialect == Dialect.INGENICO) userRepository.currentUser().businessId.orEmpty() else "")
    }
}
