package app.ecr

import app.callbacks.TrxFlow
import app.model.ErrorInfo
import app.model.PaymentProcessor2
import app.payment.ExternalReferenceId
import app.payment.Success
import app.payment.TransactionKind
import org.junit.Assert.assertEquals
import org.junit.Test

/** The card details an ECR 17 till gets with a finished sale (CardBrandDetector: PAN digits and the brand code). */
class CardBrandDetectorTest {
    private fun sale(scheme: ErrorInfo?, cardType: String, bin: String?, last4: String?, time: Long = 0L) = Success(
        items = emptyList(), discountCents = 0L, tipCents = 0L, paymentProvider = scheme, acquirerTransactionId = "a",
        processorTransactionId = "p", trxType = TransactionKind.Payment, trxFlow = TrxFlow.Ecr17, amountCents = 1250L, authCode = "123456",
        acquirerErrorCode = "", cardLast4Digits = last4, timeEpoch = time, cardType = cardType,
        referenceId = ExternalReferenceId("r"), processor = PaymentProcessor2.Yazara, cardBinNumber = bin,
    )

    @Test
    fun aFullBinAndTheLastFourDigitsMakeAZeroFilledPanAndASchemeCardIsInternational() {
        assertEquals(CardDetails("4111110000001234", '2', 99L), CardBrandDetector.detect(sale(ErrorInfo.Visa, "Visa", "411111", "**** 1234", 99L)))
    }

    @Test
    fun aShortOrZeroBinIsLeftOutAndNoDigitsGiveNoPan() {
        assertEquals("1234", CardBrandDetector.detect(sale(ErrorInfo.Visa, "Visa", "4111", "1234")).pan)
        assertEquals("1234", CardBrandDetector.detect(sale(ErrorInfo.Visa, "Visa", "000000", "1234")).pan)
        assertEquals(CardDetails("", '2', null), CardBrandDetector.detect(sale(ErrorInfo.Visa, "Visa", "411111", null)))
    }

    @Test
    fun theBrandCodeIsDomesticForBancomatAndOtherwiseFromTheSchemeOrTheBrandText() {
        assertEquals('1', CardBrandDetector.detect(sale(ErrorInfo.Maestro, "Bancomat", null, "1234")).cardType)
        assertEquals('3', CardBrandDetector.detect(sale(null, "Store card", null, "1234")).cardType)
        assertEquals('2', CardBrandDetector.detect(sale(null, "Master Card", null, "1234")).cardType)
    }
}
