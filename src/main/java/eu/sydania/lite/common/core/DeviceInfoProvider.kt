package eu.sydania.lite.common.core

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import app.payment.DeviceInformation
import app.payment.TerminalType
import app.settings.AppSettingsRepository
import app.settings.UpdateRandomDeviceId
import eu.sydania.lite.common.data.domain.DeviceDetails
import eu.sydania.lite.common.data.domain.PaymentProcessor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.UUID

/**
 * Tells what device the app runs on and under which id the backend knows it. The id is the
 * device's Android id; where the device has none, a random id is made once and kept in the app
 * settings, and the information says so ([DeviceInformation.isRandom]).
 */
class DeviceInfoProvider(val context: Context, private val appSettingsStore: AppSettingsRepository) {

    /** The payment processor chosen in the settings; null until the settings are read. */
    val paymentProcessor = MutableStateFlow<PaymentProcessor?>(null)

    /** This device's entry among the business's devices, once known. */
    val infoFlow = MutableStateFlow<DeviceDetails?>(null)

    private val information: DeviceInformation by lazy { readInformation() }

    init {
        appSettingsStore.scope.launch {
            appSettingsStore.settingsFlow.collect { paymentProcessor.value = it.paymentProcessor }
        }
    }

    val deviceId: String get() = information.id

    fun getDeviceInformation(): DeviceInformation = information

    suspend fun getDeviceInfo(): DeviceInformation = information

    fun currentDevice(): DeviceDetails? = infoFlow.value

    @SuppressLint("HardwareIds")
    private fun readInformation(): DeviceInformation {
        val manufacturer = Build.MANUFACTURER.orEmpty()
        val type = when {
            manufacturer.uppercase(Locale.ROOT).contains("SUNMI") -> TerminalType.SUNMI
            manufacturer.uppercase(Locale.ROOT).contains("PAX") -> TerminalType.PAX
            else -> TerminalType.ANDROID
        }
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val id: String
        val isRandom: Boolean
        if (!androidId.isNullOrBlank()) {
            id = androidId
            isRandom = false
        } else {
            val stored = appSettingsStore.currentSettings().randomDeviceId
            id = if (stored.isNullOrBlank()) {
                UUID.randomUUID().toString().also { newId ->
                    appSettingsStore.scope.launch { appSettingsStore.dataStore.updateData(UpdateRandomDeviceId(newId)) }
                }
            } else {
                stored
            }
            isRandom = true
        }
        return DeviceInformation(id, isRandom, type, manufacturer, Build.MODEL.orEmpty(), Build.VERSION.RELEASE.orEmpty())
    }
}
