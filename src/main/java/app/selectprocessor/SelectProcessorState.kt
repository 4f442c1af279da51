package app.selectprocessor

import app.base.ViewState
import eu.sydania.lite.common.data.domain.LocalPaymentProcessor

/**
 * The processor choice: the processors offered, the server's payment processor, the one picked in
 * the dropdown, the one the server has, and whether a picked change waits to be submitted.
 */
data class SelectProcessorState(
    val processors: List<LocalPaymentProcessor>,
    val paymentProcessor: eu.sydania.lite.common.data.domain.PaymentProcessor,
    val selectedProcessor: LocalPaymentProcessor,
    val serverProcessor: LocalPaymentProcessor,
    val isProcessorPendingState: Boolean,
) : ViewState
