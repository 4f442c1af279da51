package app.home

import app.config.ConfigUpdateManager
import app.payment.ActivityState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The initializer of the receipts ConfigUpdateManager's two lazy values, chosen by [kind], as
 * ConfigUpdateManager reads those fields: kind 0 (stateSource) the writable ActivityState flow,
 * starting Idle, that the abort and idle/started writes cast to MutableStateFlow; kind 1 (state) the
 * read-only view of that same flow, which activityState casts to StateFlow.
 */
class ReceiptLazyInit(private val owner: ConfigUpdateManager, private val kind: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> MutableStateFlow(ActivityState.Idle)
        1 -> ((owner.stateSource as Lazy<*>).value as MutableStateFlow<ActivityState>).asStateFlow()
        else -> throw IllegalArgumentException("kind $kind")
    }
}
