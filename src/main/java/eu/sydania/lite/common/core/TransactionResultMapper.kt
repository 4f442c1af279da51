/*
 * Helpers that turn payment results into app-level values. They map PosCheckResult variants to an
 * optional PelneLinError, a TransactionResult's card type to a card brand, and a TransactionResult
 * to an ErrorDetail for analytics. Every read of a TransactionResult property except isWithPin is
 * wrapped, so a throwing getter yields null instead of failing the mapping.
 */
package eu.sydania.lite.common.core

import com.pelriren.pelnelin.constants.CardType
import com.pelriren.pelnelin.results.PelneLinError
import com.pelriren.pelnelin.results.TransactionResult
import app.model.ErrorInfo
import app.tasks.ErrorDetail
import eu.sydania.lite.common.core.PosCheckResult
import eu.sydania.lite.common.core.GeneralError
import eu.sydania.lite.common.core.ErrorResult
import util.toAnalyticsValue
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Ten seconds, held as a kotlin.time Duration.
 */
val TIMEOUT = 10.toDuration(DurationUnit.SECONDS)

const val DEFAULT_CODE = 0

/**
 * Only failure and error results carry a PelneLinError; SaleData maps to null. Because the when has
 * no else branch, a new PosCheckResult type needs its own branch here.
 */
fun PosCheckResult.toPelneLinError(): PelneLinError? = when (this) {
    is GeneralError -> error
    is ErrorResult -> error
    SaleData -> null
}

/**
 * Only VISA and MASTERCARD map to a brand; any other type, a null cardType or an exception while
 * reading it gives null.
 */
fun TransactionResult.toCardBrand() = try {
    cardType?.let {
        when (it) {
            CardType.VISA -> ErrorInfo.Visa
            CardType.MASTERCARD -> ErrorInfo.Mastercard
            else -> null
        }
    }
} catch (e: Exception) {
    null
}

/**
 * A null pinResult makes isPinReceived.toString() yield the text "null" rather than a null value.
 * A maskedPan of "******1234" is reported as "1234", and one shorter than four characters is
 * passed whole.
 */
fun TransactionResult.toAnalyticsEvent(): ErrorDetail {
    // Every property is always reported; values that cannot be read are passed on as null
    val analytics = mapOf(
        "ya_transactionId" to toAnalyticsValue(
            try { transactionId } catch (e: Exception) { null }
        ),
        "ya_issuerIdentificationNumber" to toAnalyticsValue(
            try { issuerIdentificationNumber } catch (e: Exception) { null }
        ),
        "ya_aid" to toAnalyticsValue(
            try { aid } catch (e: Exception) { null }
        ),
        "ya_cardType" to toAnalyticsValue(
            try { cardType?.name } catch (e: Exception) { null }
        ),
        "ya_isWithPin" to toAnalyticsValue(
            try { isWithPin.toString() } catch (e: Exception) { null }
        ),
        "ya_isPinReceived" to toAnalyticsValue(
            try { pinResult?.isPinReceived.toString() } catch (e: Exception) { null }
        ),
        "ya_isPinAppTimeoutOrCancelled" to toAnalyticsValue(
            try { pinResult?.isPinAppTimeoutOrCancelled.toString() } catch (e: Exception) { null }
        ),
        "ya_l2ErrorIndication" to toAnalyticsValue(
            try { l2ErrorIndication } catch (e: Exception) { null }
        ),
        "ya_maskedPan" to toAnalyticsValue(
            try { maskedPan.takeLast(4) } catch (e: Exception) { null }
        ),
        "ya_isEMVAccepted" to toAnalyticsValue(
            try { isEMVAccepted.toString() } catch (e: Exception) { null }
        ),
        "ya_outcomeMsgId" to toAnalyticsValue(
            try { outcomeMsgId } catch (e: Exception) { null }
        ),
    )
    // Unlike the map, this keeps the full maskedPan, and isWithPin is the one value read outside a
    // try.
    return ErrorDetail(
        transactionId = try { transactionId } catch (e: Exception) { null },
        cardType = try { cardType.name } catch (e: Exception) { null },
        maskedPan = try { maskedPan } catch (e: Exception) { null },
        issuerIdentificationNumber = try { issuerIdentificationNumber } catch (e: Exception) { null },
        analyticsDetail = analytics,
        isWithPin = isWithPin,
    )
}

/**
 * True only for SaleData, the same variant that toPelneLinError maps to null.
 */
val PosCheckResult.isNone: Boolean
    get() = this == SaleData
