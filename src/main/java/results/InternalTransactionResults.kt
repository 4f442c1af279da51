package results

import app.callbacks.TrxFlow
import app.model.TransactionType2
import app.model.VatItem
import app.payment.Success
import app.payment.TransactionRecord
import deeplink.orEmpty
import eu.sydania.lite.common.data.domain.UserDetails
import eu.sydania.lite.common.domain.InternalTransactionResult
import eu.sydania.lite.common.domain.ReceiptItem
import eu.sydania.lite.common.domain.ReceiptTag
import eu.sydania.lite.common.domain.VatHolder

/**
 * The result of a card transaction as TransactionEventHandler hands it to TransactionSyncScheduler: who made it
 * ([userDetails]), what the processor answered ([record]) and what the sale carried (VAT, lines, tags, partner data).
 * tran_status is "1" only for a success. The legacy slots of InternalTransactionResult that this path never fills are
 * empty. [rrn], [systemTraceAuditNumber] and [summaryText] have no slot in the synced result.
 */
fun buildInternalTransactionResult(
    userDetails: UserDetails,
    record: TransactionRecord,
    flow: TrxFlow,
    transactionType: TransactionType2,
    rrn: Long,
    systemTraceAuditNumber: Long,
    partnerReferenceId: String,
    description: String?,
    internalSessionId: String,
    metadata: Map<String, String>?,
    totalAmount: Double,
    summaryItems: List<VatItem>?,
    productLines: List<ReceiptItem>?,
    lineItems: List<ReceiptTag>?,
    summaryText: String?,
    cardType: String?,
) = InternalTransactionResult(
    businessId = userDetails.businessId,
    userId = userDetails.userId,
    appTransactionId = null, tran_num = null,
    tran_status = if (record is Success) "1" else "-1",
    possible_duplicate = (record as? Success)?.possibleDuplicate ?: false,
    tran_type = null, pan = null, cardholder_name = null, tranValue = null, acquirer_name = null, acquirer_nii = null,
    additional_acquirer_tranid = null, appt_utc = null, appt_op_name = null, appt_user_name = null, appt_session_id = null,
    appt_device_id = null, tran_currcode = null, location = null, latitude = null, longitude = null, mode = null,
    food_app_parameter = null, abur_response = null, ruby_qr = LinkedHashMap<String, Any?>(), ruby_benefits = emptyList<Any?>(),
    hdfc_cvm_response = ArrayList<Any?>(), hdfc_saf_response = ArrayList<Any?>(), offlineAmout = 0.0, originalInvoice = null,
    offlineDuration = null,
    referenceId = record.referenceId.orEmpty(),
    processor = record.processor.name,
    transactionType = transactionType.value(),
    flow = flow.value,
    amountCents = record.amountCents,
    internalSessionId = internalSessionId,
    responseCode = record.acquirerErrorCode,
    authCode = record.authCode,
    acquirerId = record.acquirerTransactionId,
    processorId = record.processorTransactionId,
    cardNumber = record.cardLast4Digits,
    cardType = cardType ?: record.cardType,
    tipsCents = (record as? Success)?.tipCents,
    discountCents = (record as? Success)?.discountCents,
    deviceLocalTime = record.localDateTime.toString(),
    partnerReferenceId = partnerReferenceId,
    transactionSubtype = record.transactionSubtype,
    description = description,
    partnerData = metadata,
    vatBreakdown = summaryItems?.map { VatHolder(it.vatPercentage.toString(), it.amount.toString()) },
    totalVat = totalAmount,
    items = productLines,
    tags = lineItems,
)
