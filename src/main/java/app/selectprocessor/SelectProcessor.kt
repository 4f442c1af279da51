/*
 * Action carrying the processor the user picked, which the screen sends to the view model's
 * handleAction.
 */
package app.selectprocessor

import eu.sydania.lite.common.data.domain.LocalPaymentProcessor

data class SelectProcessor(val paymentProcessor: LocalPaymentProcessor) : SelectProcessorAction()
