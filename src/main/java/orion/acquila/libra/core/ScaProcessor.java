package orion.acquila.libra.core;

import com.pelriren.pelnelin.constants.CardType;
import com.pelriren.pelnelin.enums.SCAType;
import com.pelriren.pelnelin.interfaces.PinAppListener;
import com.pelriren.pelnelin.results.CardInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the host's answer to a card transaction (its list of tags): the response code, the host's
 * transaction id and message, the EMV tags that go back to the kernel, and whether the host asks for
 * strong customer authentication.
 */
public class ScaProcessor {
    /** EMV authorisation response code (the refusal code: "00" approves). */
    static final String TAG_RESPONSE_CODE = "8A";
    static final String TAG_TRANSACTION_ID = "transactionId";
    static final String TAG_MESSAGE = "message";
    /** Soft declines that ask for strong customer authentication (EMV "65", PSD2 "1A"). */
    static final String SCA_LIMIT_EXCEEDED = "65";
    static final String SCA_REQUIRED = "1A";

    private final SecureRandom random = new SecureRandom();
    /** EMV issuer script templates: the card must see the answer again (second tap). */
    static final String TAG_SCRIPT_BEFORE = "71";
    static final String TAG_SCRIPT_AFTER = "72";

    /** The last answer handed back to the kernel: the transaction a receipt is asked for. */
    private ApiResponse lastAnswer;
    /** The card data of a transaction that the host wants with PIN: sent again with the PIN data. */
    private byte[] pinCardData;

    private static String valueOf(ApiResponse response, String tag) {
        List<TagValue> elements = response == null ? null : response.getElements();
        if (elements != null) {
            for (TagValue element : elements) {
                if (tag.equalsIgnoreCase(element.getTag())) {
                    return element.getValue();
                }
            }
        }
        return null;
    }

    public String getRefusalCode(ApiResponse response) {
        return valueOf(response, TAG_RESPONSE_CODE);
    }

    public String getTransactionId(ApiResponse response) {
        return valueOf(response, TAG_TRANSACTION_ID);
    }

    public String buildStatusMessage(ApiResponse response) {
        return valueOf(response, TAG_MESSAGE);
    }

    /** The answer's tags by name, in the host's order. */
    public Map<String, String> toFieldMap(ApiResponse response) {
        Map<String, String> fields = new LinkedHashMap<>();
        List<TagValue> elements = response == null ? null : response.getElements();
        if (elements != null) {
            for (TagValue element : elements) {
                fields.put(element.getTag(), element.getValue());
            }
        }
        return fields;
    }

    /**
     * The answer's EMV tags (hexadecimal tag names) as BER-TLV for the kernel: text fields
     * (format ANS) as their characters, the others as hexadecimal bytes.
     */
    public byte[] encode(ApiResponse response) {
        lastAnswer = response;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<TagValue> elements = response == null ? null : response.getElements();
        if (elements != null) {
            for (TagValue element : elements) {
                String tag = element.getTag();
                String value = element.getValue() == null ? "" : element.getValue();
                if (tag == null || !tag.matches("([0-9A-Fa-f]{2})+")) {
                    continue;
                }
                boolean text = element.getFieldFormat() == com.pelriren.pelnelin.model.request.FieldFormat.ANS || !value.matches("([0-9A-Fa-f]{2})*");
                byte[] bytes = text ? value.getBytes(StandardCharsets.US_ASCII) : hexBytes(value);
                out.write(hexBytes(tag), 0, tag.length() / 2);
                if (bytes.length > 0x7F) {
                    out.write(0x81);
                }
                out.write(bytes.length);
                out.write(bytes, 0, bytes.length);
            }
        }
        return out.toByteArray();
    }

    private static byte[] hexBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** PIN when the host declined softly for strong customer authentication, else none. */
    public SCAType resolveScaType(CardInfo cardInfo, ApiResponse response) {
        String code = getRefusalCode(response);
        if (SCA_LIMIT_EXCEEDED.equals(code) || SCA_REQUIRED.equals(code)) {
            return SCAType.PIN;
        }
        return SCAType.noSCA;
    }

    /** Without a PIN application, a soft decline asks for the card again (re-tap). */
    public SCAType resolveScaType(ApiResponse response, PinAppListener pinAppListener) {
        String code = getRefusalCode(response);
        if (pinAppListener == null && (SCA_LIMIT_EXCEEDED.equals(code) || SCA_REQUIRED.equals(code))) {
            return SCAType.reTAP;
        }
        return SCAType.noSCA;
    }

    /** Whether the answer carries issuer scripts, which the card has to process (a second tap). */
    public boolean needsRetry(ApiResponse response) {
        return valueOf(response, TAG_SCRIPT_BEFORE) != null || valueOf(response, TAG_SCRIPT_AFTER) != null;
    }

    /** Keeps the card data of a transaction that the host wants with PIN, for the request that carries the PIN. */
    public void sendPinBlock(byte[] cardData) {
        pinCardData = cardData;
    }

    public byte[] getRandomBytes() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return bytes;
    }

    /** The parameters without empty names or values, names trimmed. */
    public Map<String, String> normalizeMap(Map<String, String> params) {
        Map<String, String> normalized = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && !entry.getKey().trim().isEmpty() && entry.getValue() != null) {
                    normalized.put(entry.getKey().trim(), entry.getValue());
                }
            }
        }
        return normalized;
    }

    /** The card transaction's request for the host: its parameters and message type as JSON. */
    public CardDataPayload buildSignedResult(Map<String, String> params, String mti) throws JSONException {
        JSONObject fields = new JSONObject(normalizeMap(params));
        fields.put("mti", mti);
        if (pinCardData != null) {
            fields.put("cardData", CodecUtil.bytesToHex(pinCardData));
            pinCardData = null;
        }
        CardDataPayload payload = new CardDataPayload();
        payload.setData(fields.toString());
        return payload;
    }

    /**
     * The online authorisation request for a card read by the kernel: the parameters and message type
     * as in buildSignedResult, with the card data (hexadecimal), card type, SCA type and the verified flag,
     * and the PIN data (with its MAC key serial number) when a PIN was entered.
     */
    public CardDataPayload buildOnlineRequest(byte[] cardData, CardType cardType, String mti, Map<String, String> params,
                                              PinRequestData pinData, boolean verified, SCAType scaType) {
        try {
            JSONObject fields = new JSONObject(normalizeMap(params));
            fields.put("mti", mti);
            fields.put("cardData", CodecUtil.bytesToHex(cardData));
            fields.put("cardType", cardType == null ? CardType.None.name() : cardType.name());
            fields.put("scaType", scaType == null ? SCAType.noSCA.name() : scaType.name());
            fields.put("verified", verified);
            CardDataPayload payload = new CardDataPayload();
            payload.setData(fields.toString());
            if (pinData != null) {
                payload.setPinData(pinData);
                payload.setMacKSN(pinData.getIpekMacKsn());
            }
            return payload;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The receipt request for the last answered transaction, or null before any answer. */
    public TransactionInfo buildReceipt() {
        String transactionId = getTransactionId(lastAnswer);
        if (transactionId == null) {
            return null;
        }
        TransactionInfo info = new TransactionInfo();
        info.setStan(transactionId);
        return info;
    }
}
