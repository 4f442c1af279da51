package eu.sydania.lite.common.core

/** A payment's UI state: SuccessResult or Failed. */
abstract class PaymentUiState {
    /** Whether the state was restored after the process restarted. */
    open val isProcessRestored: Boolean get() = false
}
