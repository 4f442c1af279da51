package app.settings

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.payment.AppLanguage
import app.payment.PaymentMode2
import eu.sydania.lite.common.data.domain.AppSettings
import eu.sydania.lite.common.data.domain.LocalPaymentProcessor
import eu.sydania.lite.common.data.domain.PaymentMode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppSettingsRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** What was saved is in app_settings.pb, so a new process reads it back. */
    @Test
    fun settingsSurviveARestart() = runBlocking {
        val repository = AppSettingsRepository(context)
        repository.setShowCatalog(true)
        repository.setTippingLanguage(AppLanguage.Dutch)
        repository.saveLocalPaymentProcessor(LocalPaymentProcessor.LocalYazara)
        repository.saveSendReportsEmail("reports@shop.example")

        val stored = File(context.filesDir, "datastore/app_settings.pb").inputStream().use { AppSettings.parseFrom(it) }
        val restarted = toAppSettingsModel(stored)
        assertEquals(true, restarted.showCatalog)
        assertEquals(AppLanguage.Dutch, restarted.tippingLanguage)
        assertEquals(LocalPaymentProcessor.LocalYazara, restarted.localPaymentProcessor)
        assertEquals("reports@shop.example", restarted.sendReportsEmail)
        assertEquals(restarted, repository.currentSettings())
    }

    /** Blank codes follow the device language; a port outside the ECR17 range reads as 10000. */
    @Test
    fun storedValuesMapToTheModel() {
        val model = toAppSettingsModel(
            AppSettings.newBuilder().setLanguageCode("it").setEcr17Port(80)
                .setPaymentMode(PaymentMode.PendingPayment).build(),
        )
        assertEquals(AppLanguage.Italian, model.language)
        assertEquals(defaultLanguage(), model.tippingLanguage)
        assertEquals(10000, model.ecr17Port)
        assertEquals(PaymentMode2.DorvaTia, model.paymentMode)
    }
}
