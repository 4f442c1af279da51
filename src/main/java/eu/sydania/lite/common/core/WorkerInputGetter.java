/*
 * Supplies one value of a synced transaction result from the worker's WorkManager input data,
 * chosen by index when invoked. Most indexes read a single key: missing strings come back as null
 * or as an empty string, and missing numbers or flags come back as zero or false. Indexes 11 and
 * 14 to 16 decode JSON strings into a map or lists, and log and return null on bad input. Index 17
 * reads every value through the worker's properties and builds an InternalTransactionResult from
 * them.
 */
package eu.sydania.lite.common.core;

import android.util.Log;
import androidx.work.ListenableWorker;

import checks.AppLogger;

import eu.sydania.lite.common.domain.InternalTransactionResult;
import eu.sydania.lite.common.domain.ReceiptItem;
import eu.sydania.lite.common.domain.ReceiptTag;
import eu.sydania.lite.common.domain.VatHolder;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.Json;

public final class WorkerInputGetter implements Function0 {
    /**
     * Picks the value to supply. Indexes 0 to 28 are handled one by one, and any other index reads
     * the acquirer name.
     */
    public final int index;
    /**
     * Gives access to the input data and, for index 17, to the worker's properties.
     */
    public final SyncTransactionResultWorker worker;
    public WorkerInputGetter(SyncTransactionResultWorker worker, int i) {
        super();
        this.index = i;
        this.worker = worker;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0 -> {
                // Card number, or null when the key is missing.
                return this.worker.getInputData().getString("card_number_key");
            }
            case 1 -> {
                // Card type, with a missing key turned into an empty string.
                return this.worker.getInputData().getString("card_type_key") != null ? this.worker.getInputData().getString("card_type_key") : "";
            }
            case 2 -> {
                // Amount as a boxed Long, where a missing key gives 0, so a missing amount and a
                // real zero look the same.
                return this.worker.getInputData().getLong("amount_key", 0L);
            }
            case 3 -> {
                // Total VAT as a Double, or 0.0 when missing.
                return Double.valueOf(this.worker.getInputData().getDouble("total_vat_key", 0.0));
            }
            case 4 -> {
                // Tip, or 0 when missing.
                return Long.valueOf(this.worker.getInputData().getLong("tip_key", 0L));
            }
            case 5 -> {
                // Discount, or 0 when missing.
                return this.worker.getInputData().getLong("discount_key", 0L);
            }
            case 6 -> {
                // Device local time, or an empty string when missing.
                return this.worker.getInputData().getString("device_local_time_key") != null ? this.worker.getInputData().getString("device_local_time_key") : "";
            }
            case 7 -> {
                // Description, or null when missing.
                return this.worker.getInputData().getString("description_key");
            }
            case 8 -> {
                // Original transaction id, or null when missing.
                return this.worker.getInputData().getString("original_transaction_id_key");
            }
            case 9 -> {
                // Authorization code, or an empty string when missing.
                return this.worker.getInputData().getString("authorization_code_key") != null ? this.worker.getInputData().getString("authorization_code_key") : "";
            }
            case 10 -> {
                // Payment session id, or null when missing.
                return this.worker.getInputData().getString("payment_session_id_key");
            }
            case 11 -> {
                ListenableWorker worker = this.worker;
                Object decoded = null;
                try {
                    // A missing key becomes an empty string, so the length check below skips
                    // decoding.
                    String raw = worker.getInputData().getString("partner_data_key");
                    String encoded = raw != null ? raw : "";
                    // With empty input, decoded stays null and the decoder is never called.
                    if (encoded.length() != 0) {
                        Json.Default.getSerializersModule();
                        // Decodes a JSON object of string to string, so {"a":"1"} gives a map with
                        // a mapped to 1. Because the serializer is nullable, a JSON null decodes
                        // to null.
                        decoded = Json.Default.decodeFromString(BuiltinSerializersKt.getNullable(new LinkedHashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE)), encoded);
                    }
                }
                catch (Exception e) {
                    // Malformed JSON is logged as a warning, and the method returns null rather
                    // than throwing.
                    AppLogger.log(null, Log.WARN, "Failed to decode partner data: " + e, null);
                }
                return (Map) decoded;
            }
            case 12 -> {
                // Order id, or null when missing.
                return this.worker.getInputData().getString("order_id_key");
            }
            case 13 -> {
                // Order total, or 0 when missing.
                return this.worker.getInputData().getLong("order_total_amount_key", 0L);
            }
            case 14 -> {
                ListenableWorker worker = this.worker;
                Object decoded = null;
                try {
                    String raw = worker.getInputData().getString("vat_breakdown_key");
                    String encoded = raw != null ? raw : "";
                    if (encoded.length() != 0) {
                        Json.Default.getSerializersModule();
                        // Decodes a JSON array of VatHolder entries. This list serializer is not
                        // nullable, so a JSON null fails, lands in the catch and returns null.
                        decoded = Json.Default.decodeFromString(new ArrayListSerializer(VatHolder.Companion.serializer()), encoded);
                    }
                }
                catch (Exception e) {
                    AppLogger.log(null, Log.WARN, "Failed to decode partner data: " + e, null);
                }
                // Null covers both an absent key and bad input, so callers can't tell the two
                // apart.
                return (List) decoded;
            }
            case 15 -> {
                ListenableWorker worker = this.worker;
                Object decoded = null;
                try {
                    String raw = worker.getInputData().getString("items_key");
                    String encoded = raw != null ? raw : "";
                    if (encoded.length() != 0) {
                        Json.Default.getSerializersModule();
                        // Decodes a JSON array of ReceiptItem entries and accepts a JSON null as
                        // null.
                        decoded = Json.Default.decodeFromString(BuiltinSerializersKt.getNullable(new ArrayListSerializer(ReceiptItem.Companion.serializer())), encoded);
                    }
                }
                catch (Exception e) {
                    AppLogger.log(null, Log.WARN, "Failed to decode partner data: " + e, null);
                }
                return (List) decoded;
            }
            case 16 -> {
                ListenableWorker worker = this.worker;
                Object decoded = null;
                try {
                    String raw = worker.getInputData().getString("tags_key");
                    String encoded = raw != null ? raw : "";
                    if (encoded.length() != 0) {
                        Json.Default.getSerializersModule();
                        // Decodes ReceiptTag entries the same way, and empty or malformed input
                        // gives null.
                        decoded = Json.Default.decodeFromString(BuiltinSerializersKt.getNullable(new ArrayListSerializer(ReceiptTag.Companion.serializer())), encoded);
                    }
                }
                catch (Exception e) {
                    AppLogger.log(null, Log.WARN, "Failed to decode partner data: " + e, null);
                }
                return (List) decoded;
            }
            case 17 -> {
                SyncTransactionResultWorker worker = this.worker;
                // Reads every worker property through getValue before building the result. A
                // property of an unexpected type throws ClassCastException at its cast.
                String partnerReferenceId = (String) worker.partnerReferenceId.getValue();
                String businessId = (String) worker.businessId.getValue();
                String userId = (String) worker.userId.getValue();
                String referenceId = (String) worker.referenceId.getValue();
                String flow = (String) worker.flow.getValue();
                // Unboxing throws NullPointerException if this property holds null.
                boolean possibleDuplicate = (Boolean) worker.possibleDuplicate.getValue();
                String responseCode = (String) worker.responseCode.getValue();
                String acquirerTransactionId = (String) worker.acquirerTransactionId.getValue();
                String processorTransactionId = (String) worker.processorTransactionId.getValue();
                String processorName = (String) worker.processorName.getValue();
                String acquirerName = (String) worker.acquirerName.getValue();
                String internalSessionId = (String) worker.internalSessionId.getValue();
                String transactionType = (String) worker.transactionType.getValue();
                String transactionSubtype = (String) worker.transactionSubtype.getValue();
                String status = (String) worker.status.getValue();
                String paymentSessionId = (String) worker.paymentSessionId.getValue();
                String cardNumber = (String) worker.cardNumber.getValue();
                String cardType = (String) worker.cardType.getValue();
                // Numbers are read through Number, so any numeric box is accepted before
                // conversion to long.
                long amount = ((Number) worker.amount.getValue()).longValue();
                long tip = ((Number) worker.tip.getValue()).longValue();
                long discount = ((Number) worker.discount.getValue()).longValue();
                String deviceLocalTime = (String) worker.deviceLocalTime.getValue();
                String description = (String) worker.description.getValue();
                String originalTransactionId = (String) worker.originalTransactionId.getValue();
                String authorizationCode = (String) worker.authorizationCode.getValue();
                Map partnerData = (Map) worker.partnerData.getValue();
                double totalVat = ((Number) worker.totalVat.getValue()).doubleValue();
                List vatBreakdown = (List) worker.vatBreakdown.getValue();
                List items = (List) worker.items.getValue();
                List tags = (List) worker.tags.getValue();
                String orderId = (String) worker.orderId.getValue();
                // For example, a total of 4500 passes through as 4500.
                long orderTotalAmount = ((Number) worker.orderTotalAmount.getValue()).longValue();
                // A zero order total means no order total was given.
                Long orderTotal = orderTotalAmount == 0L ? null : orderTotalAmount;
                // Arguments match the constructor by position only, and many are Strings, so a
                // swap here still compiles but mixes up fields.
                return new InternalTransactionResult(
                        partnerReferenceId,
                        businessId,
                        userId,
                        referenceId,
                        flow,
                        possibleDuplicate,
                        responseCode,
                        acquirerTransactionId,
                        processorTransactionId,
                        processorName,
                        acquirerName,
                        internalSessionId,
                        transactionType,
                        transactionSubtype,
                        status,
                        paymentSessionId,
                        cardNumber,
                        cardType,
                        Long.valueOf(amount),
                        Long.valueOf(tip),
                        Long.valueOf(discount),
                        deviceLocalTime,
                        description,
                        originalTransactionId,
                        authorizationCode,
                        partnerData,
                        vatBreakdown,
                        items,
                        tags,
                        totalVat,
                        orderId,
                        orderTotal,
                        0x20000000);
            }
            case 18 -> {
                // Reference id, or an empty string when missing.
                return this.worker.getInputData().getString("reference_id_key") != null ? this.worker.getInputData().getString("reference_id_key") : "";
            }
            case 19 -> {
                // Partner reference id, or null when missing.
                return this.worker.getInputData().getString("partner_reference_id_key");
            }
            case 20 -> {
                // Business id, or an empty string when missing.
                return this.worker.getInputData().getString("business_id_key") != null ? this.worker.getInputData().getString("business_id_key") : "";
            }
            case 21 -> {
                // User id, or an empty string when missing.
                return this.worker.getInputData().getString("user_id_key") != null ? this.worker.getInputData().getString("user_id_key") : "";
            }
            case 22 -> {
                // Flow, or an empty string when missing.
                return this.worker.getInputData().getString("flow_key") != null ? this.worker.getInputData().getString("flow_key") : "";
            }
            case 23 -> {
                // Status, or an empty string when missing.
                return this.worker.getInputData().getString("status_key") != null ? this.worker.getInputData().getString("status_key") : "";
            }
            case 24 -> {
                // Possible-duplicate flag, or false when missing.
                return Boolean.valueOf(this.worker.getInputData().getBoolean("possible_duplicate_key", false));
            }
            case 25 -> {
                // Response code, or an empty string when missing.
                return this.worker.getInputData().getString("response_code_key") != null ? this.worker.getInputData().getString("response_code_key") : "";
            }
            case 26 -> {
                // Acquirer transaction id, or null when missing.
                return this.worker.getInputData().getString("acquirer_transaction_id_key");
            }
            case 27 -> {
                // Processor transaction id, or null when missing.
                return this.worker.getInputData().getString("processor_transaction_id_key");
            }
            case 28 -> {
                // Processor name, or an empty string when missing.
                return this.worker.getInputData().getString("processor_name_key") != null ? this.worker.getInputData().getString("processor_name_key") : "";
            }
            default -> {
                // Any unlisted index, such as 29 or -1, returns the acquirer name, or an empty
                // string when missing.
                return this.worker.getInputData().getString("acquirer_name_key") != null ? this.worker.getInputData().getString("acquirer_name_key") : "";
            }
        }
    }
}
