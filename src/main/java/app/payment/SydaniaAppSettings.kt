/*
 * Gathers the app's settings into one immutable value. It covers report email, interface and
 * tipping languages, and last deeplink sale and refund times and responses. It also holds device
 * id, BIN database sync state, payment mode and processors, and the last successful sale.
 * Time-zone check state, catalog and power-saver toggles, and Softpay and ECR17 connection values
 * complete it.
 */
package app.payment

import eu.sydania.lite.common.data.domain.LastSuccessfulSaleTransaction
import eu.sydania.lite.common.data.domain.LocalPaymentProcessor
import eu.sydania.lite.common.data.domain.PaymentProcessor

data class SydaniaAppSettings(
    val sendReportsEmail: String,
    val language: AppLanguage,
    val tippingLanguage: AppLanguage,
    val lastDeeplinkSaleTime: Long,
    val lastDeeplinkRefundTime: Long,
    val lastDeeplinkSaleResponse: String?,
    val lastDeeplinkRefundResponse: String?,
    val randomDeviceId: String?,
    val binDbVersion: Int,
    val binSyncAttempts: Int,
    val lastLogExtractionRequestId: String?,
    val paymentMode: PaymentMode2,
    val localPaymentProcessor: LocalPaymentProcessor,
    val paymentProcessor: PaymentProcessor,
    val lastSuccessfulSaleTransaction: LastSuccessfulSaleTransaction,
    val isTimeZoneCheckWarningShownOnce: Boolean,
    val serverDetectedDeviceTimeZoneIanaId: String?,
    val showCatalog: Boolean,
    val powerSaverEnabled: Boolean,
    val softpayBusinessId: String,
    val ecr17Port: Int,
    val ecr17IngenicoBusinessId: String
)
