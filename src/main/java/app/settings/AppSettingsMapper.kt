/*
 * Turns the stored AppSettings proto into the app's settings model and declares the DataStore that
 * keeps that proto in app_settings.pb. Blank language codes fall back to the device locale. Enum
 * and port values the model cannot use are replaced with fixed defaults, except an unrecognized
 * payment mode, which makes the conversion throw.
 */
package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.common.util.findLanguageByCode
import app.ecr.Ecr17PortLimits
import app.payment.AppLanguage
import app.payment.SydaniaAppSettings
import app.payment.PaymentMode2
import eu.sydania.lite.common.data.domain.AppSettings
import eu.sydania.lite.common.data.domain.LocalPaymentProcessor
import eu.sydania.lite.common.data.domain.PaymentMode
import eu.sydania.lite.common.data.domain.PaymentProcessor
import java.util.Locale

/**
 * The dataStore delegate gives one DataStore per process for this file name, as DataStore
 * requires. AppSettingsSerializer reads and writes the file's bytes and supplies the value
 * reported when the file does not exist yet.
 */
internal val Context.appSettingsDataStore: DataStore<AppSettings> by dataStore(
    "app_settings.pb",
    AppSettingsSerializer
)

// Maps the device locale to a supported app language, English otherwise.
internal fun defaultLanguage(): AppLanguage {
    // Only the language part of the default locale is compared, so a locale such as fr-CH still
    // gives French, while es gives English.
    val locale = Locale.getDefault().language
    return when (locale) {
        "de" -> AppLanguage.German
        "fr" -> AppLanguage.French
        "it" -> AppLanguage.Italian
        "nl" -> AppLanguage.Dutch
        else -> AppLanguage.English
    }
}

internal fun toAppSettingsModel(settings: AppSettings): SydaniaAppSettings {
    // A null or blank stored code means no language was chosen, so the device default is used
    // instead of passing an empty code to findLanguageByCode.
    val language =
        if (!settings.languageCode.isNullOrBlank())
            AppLanguage.findLanguageByCode(settings.languageCode)
        else defaultLanguage()

    // The tipping language is resolved separately from the main language, so the two can differ;
    // UpdateTippingLanguage writes the code read here.
    val tippingLanguage =
        if (!settings.tippingLanguageCode.isNullOrBlank())
            AppLanguage.findLanguageByCode(settings.tippingLanguageCode)
        else defaultLanguage()

    // Both processor fields treat null and UNRECOGNIZED as unset and substitute a fixed constant,
    // which is Auto for the local processor. ecr17Port keeps a stored value only if it is in
    // Ecr17PortLimits.validPorts and otherwise becomes 10000. The proto fields binFetchVersion and
    // binFetchAttempts appear in the model as binDbVersion and binSyncAttempts.
    return SydaniaAppSettings(
        sendReportsEmail = settings.sendReportsEmail,
        language = language,
        tippingLanguage = tippingLanguage,
        lastDeeplinkSaleTime = settings.lastDeeplinkSaleTime,
        lastDeeplinkRefundTime = settings.lastDeeplinkRefundTime,
        lastDeeplinkSaleResponse = settings.lastDeeplinkSaleResponse,
        lastDeeplinkRefundResponse = settings.lastDeeplinkRefundResponse,
        randomDeviceId = settings.randomDeviceId,
        binDbVersion = settings.binFetchVersion,
        binSyncAttempts = settings.binFetchAttempts,
        lastLogExtractionRequestId = settings.lastLogExtractionRequestId,
        paymentMode = when (val paymentMode = settings.paymentMode) {
            PaymentMode.Regular -> PaymentMode2.Regular
            // PendingPayment is stored under this name and appears in the model as DorvaTia.
            PaymentMode.PendingPayment -> PaymentMode2.DorvaTia
            PaymentMode.Ecr17Listening -> PaymentMode2.Ecr17Listening
            // Protobuf returns UNRECOGNIZED for an enum number this build does not know. Here it
            // makes the whole conversion throw, which also fails the mapping step in the
            // repository's settingsFlow.
            PaymentMode.UNRECOGNIZED -> throw IllegalArgumentException("Unknown payment mode: $paymentMode")
        },
        localPaymentProcessor = settings.localPaymentProcessor
            ?.takeIf { it != LocalPaymentProcessor.UNRECOGNIZED } ?: LocalPaymentProcessor.Auto,
        paymentProcessor = settings.paymentProcessor
            ?.takeIf { it != PaymentProcessor.UNRECOGNIZED } ?: PaymentProcessor.Yazara,
        lastSuccessfulSaleTransaction = settings.lastSuccessfulSaleTransaction,
        isTimeZoneCheckWarningShownOnce = settings.isTimeZoneCheckWarningShownOnce,
        serverDetectedDeviceTimeZoneIanaId = settings.serverDetectedDeviceTimeZoneIanaId,
        showCatalog = settings.showCatalog,
        powerSaverEnabled = settings.powerSaverEnabled,
        softpayBusinessId = settings.softpayBusinessId,
        ecr17Port = settings.ecr17Port.takeIf { it in Ecr17PortLimits.validPorts } ?: 10000,
        ecr17IngenicoBusinessId = settings.ecr17IngenicoBusinessId,
    )
}
