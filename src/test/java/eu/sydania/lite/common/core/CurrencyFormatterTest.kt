package eu.sydania.lite.common.core

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CurrencyFormatterTest {
    /** Cents are shown as euros in the screen language's style, with or without the symbol. */
    @Test
    fun formatsCentsAsEuros() {
        val italian = CurrencyFormatter(Locale.ITALIAN)
        assertEquals("1.234,50 €", italian.format(123450).replace('\u00A0', ' '))
        assertEquals("0,05", italian.format(5, withSymbol = false))
        assertEquals("€12.34", CurrencyFormatter(Locale.UK).format(1234))
    }
}
