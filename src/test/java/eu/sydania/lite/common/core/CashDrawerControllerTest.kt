package eu.sydania.lite.common.core

import androidx.test.core.app.ApplicationProvider
import app.callbacks.AnalyticsLogger
import app.stores.PreferenceStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The unresolved card transaction: saved by reference, marked reported only for its own reference, then reset. */
@RunWith(RobolectricTestRunner::class)
class CashDrawerControllerTest {
    @Test
    fun reportMarksOnlyTheStoredReferenceAndResetForgetsIt() = runBlocking {
        val store = PreferenceStore(ApplicationProvider.getApplicationContext())
        val controller = CashDrawerController(store, AnalyticsLogger(emptyList()))
        controller.saveReference("ref-1")

        PaymentReportMarker(controller, "other")()
        assertFalse(store.dataStore.data.first().isPaymentReportSent)

        PaymentReportMarker(controller, "ref-1")()
        val marked = store.dataStore.data.first()
        assertEquals("ref-1", marked.referenceId)
        assertTrue(marked.isPaymentReportSent)

        controller.reset()
        assertEquals("", store.dataStore.data.first().referenceId)
    }
}
