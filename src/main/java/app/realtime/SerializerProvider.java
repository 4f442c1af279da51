/*
 * Builds kotlinx.serialization serializers on demand for the remote sales, shift and transaction
 * DTOs. Each instance fixes one kind at construction, and invoke() switches on it to return one of
 * three things: an enum serializer with explicit wire names, a list or map serializer over an
 * element serializer, or another enum's companion serializer. Because it implements Function0, an
 * instance can be handed wherever a no-argument factory is expected, and each call builds a new
 * serializer object for the list, map and enum kinds.
 */
package app.realtime;

import app.model.PaymentChannel;
import app.model.PaymentProcessor2;
import eu.sydania.lite.home.common.remote.CartItemDto;
import eu.sydania.lite.home.common.remote.EligibilityResponseDto;
import eu.sydania.lite.home.common.remote.EmployeeSalesChartResponse;
import eu.sydania.lite.home.common.remote.EndOfShiftKeyValue;
import eu.sydania.lite.home.common.remote.ProductsSalesChartResponse;
import eu.sydania.lite.home.common.remote.ShiftDto;
import eu.sydania.lite.home.common.remote.ShiftTagWrapper;
import eu.sydania.lite.home.common.remote.ShiftsWrapperDto;
import eu.sydania.lite.home.common.remote.TagSalesChartResponse;
import eu.sydania.lite.home.common.remote.TimeSalesChartDataResponse;
import eu.sydania.lite.home.common.remote.TimeSalesChartResponse;
import eu.sydania.lite.home.common.remote.TransactionDto;
import eu.sydania.lite.home.common.remote.TransactionRefundDetails;
import eu.sydania.lite.home.common.remote.TransactionTagValue;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

// Each kind selects the value or serializer this provider produces.
public final class SerializerProvider implements Function0 {
    /**
     * Selector read by invoke(). The values 0 to 28 pick specific cases, and any other value,
     * negative ones included, falls through to the String-to-String map serializer.
     */
    public final int kind;

    public SerializerProvider(int kind) {
        this.kind = kind;
    }

    /**
     * Returns Object because the results differ in type: a serializer for most kinds but the
     * Boolean false for kind 8, so callers must know which kind they asked for before casting.
     */
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The names array pairs by index with EligibilityReason.values(), so the first
                // constant is written as maxAmount and the fourth as depositDisabled. Adding or
                // reordering constants means changing both arrays in step, and the all-null
                // annotation array must keep the same length.
                return EnumsKt.createAnnotatedEnumSerializer(
                        "eu.sydania.lite.home.common.remote.EligibilityReason",
                        EligibilityReason.values(),
                        new String[]{
                                "maxAmount", "maxDeposits", "totalBalance",
                                "depositDisabled"
                        },
                        new Annotation[][]{null, null, null, null},
                        null);
            case 1: {
                // Reading a DTO companion, as this and most later cases do, initializes that DTO
                // class before the serializer is returned.
                EligibilityResponseDto.Companion companion =
                        EligibilityResponseDto.Companion;
                return EligibilityReason.Companion.serializer();
            }
            case 2: {
                EmployeeSalesChartResponse.Companion companion =
                        EmployeeSalesChartResponse.Companion;
                // Decodes a JSON object of string keys and float values into a LinkedHashMap,
                // which keeps keys in the order received.
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE,
                        FloatSerializer.INSTANCE);
            }
            case 3: {
                EmployeeSalesChartResponse.Companion companion =
                        EmployeeSalesChartResponse.Companion;
                // List of floats, the array counterpart of the map built for kind 2.
                return new ArrayListSerializer(FloatSerializer.INSTANCE);
            }
            case 4:
                // PaymentType constants map in declaration order to card and cash.
                return EnumsKt.createAnnotatedEnumSerializer(
                        "eu.sydania.lite.home.common.remote.PaymentTypeDto",
                        PaymentType.values(), new String[]{"card", "cash"},
                        new Annotation[][]{null, null}, null);
            case 5:
                // Two entries, so the first PppLinkOriginType constant is written as qr_app and
                // the second as nfc_device.
                return EnumsKt.createAnnotatedEnumSerializer(
                        "eu.sydania.lite.home.common.remote.PppLinkOriginType",
                        PppLinkOriginType.values(),
                        new String[]{"qr_app", "nfc_device"},
                        new Annotation[][]{null, null}, null);
            case 6: {
                ProductsSalesChartResponse.Companion companion
                        = ProductsSalesChartResponse.Companion;
                // Same String-to-Float map shape as kind 2, reached through the products chart
                // companion.
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE,
                        FloatSerializer.INSTANCE);
            }
            case 7: {
                ProductsSalesChartResponse.Companion companion =
                        ProductsSalesChartResponse.Companion;
                return new ArrayListSerializer(FloatSerializer.INSTANCE);
            }
            case 8:
                // Not a serializer: this kind yields the Boolean false.
                return false;
            case 9: {
                ShiftDto.Companion shift =
                        ShiftDto.Companion;
                // Kinds 9 and 10 both return a list serializer of EndOfShiftKeyValue, so either
                // value decodes the same JSON.
                return new ArrayListSerializer(
                        EndOfShiftKeyValue.$serializer.INSTANCE);
            }
            case 10: {
                ShiftDto.Companion companion =
                        ShiftDto.Companion;
                return new ArrayListSerializer(
                        EndOfShiftKeyValue.$serializer.INSTANCE);
            }
            case 11: {
                ShiftDto.Companion companion =
                        ShiftDto.Companion;
                // List of ShiftTagWrapper elements, while kind 12 supplies the EndOfShiftKeyValue
                // list reached through ShiftTagWrapper's companion.
                return new ArrayListSerializer(
                        ShiftTagWrapper.$serializer.INSTANCE);
            }
            case 12: {
                ShiftTagWrapper.Companion companion =
                        ShiftTagWrapper.Companion;
                return new ArrayListSerializer(
                        EndOfShiftKeyValue.$serializer.INSTANCE);
            }
            case 13: {
                ShiftsWrapperDto.Companion companion =
                        ShiftsWrapperDto.Companion;
                // List of ShiftDto elements, each decoded by its generated serializer.
                return new ArrayListSerializer(ShiftDto.$serializer.INSTANCE);
            }
            case 14:
                // SyncStatus is written as synced or not_synced by position, and kind 20 returns
                // that enum's companion serializer.
                return EnumsKt.createAnnotatedEnumSerializer(
                        "eu.sydania.lite.home.common.remote.SyncStatus",
                        SyncStatus.values(), new String[]{"synced", "not_synced"},
                        new Annotation[][]{null, null}, null);
            case 15: {
                TagSalesChartResponse.Companion companion =
                        TagSalesChartResponse.Companion;
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE,
                        FloatSerializer.INSTANCE);
            }
            case 16: {
                TagSalesChartResponse.Companion companion =
                        TagSalesChartResponse.Companion;
                return new ArrayListSerializer(FloatSerializer.INSTANCE);
            }
            case 17: {
                TimeSalesChartResponse.Companion companion =
                        TimeSalesChartResponse.Companion;
                // Unlike kinds 2, 6 and 15, the map values here are TimeSalesChartDataResponse
                // objects rather than floats.
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE,
                        TimeSalesChartDataResponse.$serializer.INSTANCE);
            }
            case 18:
                // Six upper-case wire names pair by position with CardType2.values(), so for
                // example the fifth constant is written as IDEAL.
                return EnumsKt.createAnnotatedEnumSerializer(
                        "eu.sydania.lite.home.common.remote.TransactionCardTypeDto",
                        CardType2.values(),
                        new String[]{
                                "VISA", "MASTERCARD", "VPAY",
                                "MAESTRO", "IDEAL", "AMEX"
                        },
                        new Annotation[][]{null, null, null, null, null, null},
                        null);
            case 19: {
                TransactionDto.Companion companion =
                        TransactionDto.Companion;
                // Kinds 19 to 24 each hand back another type's companion serializer instead of
                // building one here.
                return TerminalInfo.Companion.serializer();
            }
            case 20: {
                TransactionDto.Companion companion
                        = TransactionDto.Companion;
                return SyncStatus.Companion.serializer();
            }
            case 21: {
                TransactionDto.Companion companion =
                        TransactionDto.Companion;
                return PaymentChannel.Companion.serializer();
            }
            case 22: {
                TransactionDto.Companion companion =
                        TransactionDto.Companion;
                return PaymentProcessor2.Companion.serializer();
            }
            case 23: {
                TransactionDto.Companion companion =
                        TransactionDto.Companion;
                return PaymentType.Companion.serializer();
            }
            case 24: {
                TransactionDto.Companion companion =
                        TransactionDto.Companion;
                return CardType2.Companion.serializer();
            }
            case 25: {
                TransactionDto.Companion companion =
                        TransactionDto.Companion;
                // Kinds 25 to 27 build lists of tag values, cart items and refund details
                // respectively.
                return new ArrayListSerializer(
                        TransactionTagValue.$serializer.INSTANCE);
            }
            case 26: {
                TransactionDto.Companion companion =
                        TransactionDto.Companion;
                return new ArrayListSerializer(
                        CartItemDto.$serializer.INSTANCE);
            }
            case 27: {
                TransactionDto.Companion companion =
                        TransactionDto.Companion;
                return new ArrayListSerializer(TransactionRefundDetails.$serializer.INSTANCE);
            }
            case 28: {
                TransactionDto.Companion companion =
                        TransactionDto.Companion;
                // Unlike the annotated serializers above, this one uses each TransactionSubtype
                // constant's own name as its wire value.
                return EnumsKt.createSimpleEnumSerializer(
                        "eu.sydania.lite.home.common.remote.TransactionSubtype",
                        TransactionSubtype.values());
            }
            default: {
                TransactionDto.Companion companion =
                        TransactionDto.Companion;
                // A single StringSerializer instance serves as both the key and value serializer,
                // so this fallback reads JSON objects whose keys and values are all strings.
                StringSerializer stringSer = StringSerializer.INSTANCE;
                return new LinkedHashMapSerializer(stringSer, stringSer);
            }
        }
    }
}
