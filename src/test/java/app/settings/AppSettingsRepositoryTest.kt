package app.settings

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.payment.AppLanguage
import app.payment.PaymentMode2
import eu.sydania.lite.SydaniaApplication
import eu.sydania.lite.common.data.domain.AppSettings
import eu.sydania.lite.common.data.domain.LocalPaymentProcessor
import eu.sydania.lite.common.data.domain.PaymentMode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlinx.coroutines.flow.first
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class AppSettingsRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** What the container's settings store saved is in app_settings.pb, and a new process maps it to the same settings. */
    @Test
    fun settingsSurviveARestart() = runBlocking {
        val repository = (context as SydaniaApplication).container().appSettingsStore
        repository.setShowCatalog(true)
        repository.setTippingLanguage(AppLanguage.Dutch)
        repository.saveLocalPaymentProcessor(LocalPaymentProcessor.LocalYazara)
        repository.saveSendReportsEmail("reports@shop.example")
        repository.dataStore.updateData { PaymentModeUpdater(PaymentMode2.DorvaTia).update(it) }

        // What DataStore wrote to the file, read back as a new process reads it.
        val file = ByteArrayOutputStream().also { AppSettingsSerializer.writeTo(repository.dataStore.data.first(), it) }
        val restarted = toAppSettingsModel(AppSettingsSerializer.readFrom(file.toByteArray().inputStream()))
        assertEquals(true, restarted.showCatalog)
        assertEquals(AppLanguage.Dutch, restarted.tippingLanguage)
        assertEquals(LocalPaymentProcessor.LocalYazara, restarted.localPaymentProcessor)
        assertEquals("reports@shop.example", restarted.sendReportsEmail)
        assertEquals(PaymentMode2.DorvaTia, restarted.paymentMode)
        assertEquals(restarted, repository.currentSettings())
    }

    /** Leaving ECR17 listening forgets the ECR17 business id; listening keeps it. */
    @Test
    fun paymentModeUpdateClearsTheEcr17BusinessIdOutsideEcr17() {
        val stored = AppSettings.newBuilder().setEcr17IngenicoBusinessId("biz-1").build()
        assertEquals("biz-1", PaymentModeUpdater(PaymentMode2.Ecr17Listening).update(stored).ecr17IngenicoBusinessId)
        val regular = PaymentModeUpdater(PaymentMode2.Regular).update(stored)
        assertEquals("", regular.ecr17IngenicoBusinessId)
        assertEquals(PaymentMode.Regular, regular.paymentMode)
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
