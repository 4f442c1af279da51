/*
 * Sends transaction requests built from a tag, a RequestContext, optional data and an optional
 * string map. The constructor publishes the instance to DatabaseClearTask2.instance, and
 * getInstance reads it back. requestWithCallback builds a PaymentRequest and enqueues it on the
 * PosApi call chosen by context; ApiCallback4 handles the response, and failures go to the
 * listener's onError. requestAsync instead starts a CardlessTransactionTask on a new thread. Both
 * routes, the request builder and the static field accessors run through remainder-based switches
 * on fixed selectors.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.util.Collections;

import com.pelriren.pelnelin.constants.MtiType;
import com.pelriren.pelnelin.interfaces.CardlessTransactionListener;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.model.request.FieldFormat;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import app.support.helpers.Shims;

import java.util.ArrayList;
import java.util.Map;

public class TransactionService {
    /**
     * client and config are read through accessField by the static getClient and getConfig.
     */
    private ScaProcessor client;
    private HostManager config;

    public TransactionService(ScaProcessor scaProcessor, HostManager hostManager) {
        this.client = scaProcessor;
        this.config = hostManager;
        // Each new instance overwrites the shared static, so getInstance returns the most recently
        // constructed one, or null before any.
        DatabaseClearTask2.instance = this;
    }

    /**
     * Its selector must reduce to case 8, the only case that builds and returns a PaymentRequest.
     */
    private PaymentRequest buildRequest(String str, RequestContext requestContext, String str2, Map<String, String> map) {
        return (PaymentRequest) handleRequest(34364, str, requestContext, str2, map);
    }

    /**
     * Case 4 returns client, case 6 returns config and case 7 returns the static instance; all
     * other remainders give null. Cases 4 and 6 cast args[0], so it must be a TransactionService.
     */
    public static Object accessField(int i, Object... args) {
        int k = i % (ConstantPool.getKey() ^ 0x1b01ea8);
        switch (k) {
            case 4:
                return ((TransactionService) args[0]).client;

            case 5:
            default:
                return null;

            case 6:
                return ((TransactionService) args[0]).config;

            case 7:
                return DatabaseClearTask2.instance;
        }
    }

    private Object handleRequest(int i, Object... args) {
        int k = i % (ConstantPool.getKey() ^ 0x1b01ea8);

        switch (k) {
            case 1:
                String str = (String) args[0];
                RequestContext requestContext = (RequestContext) args[1];
                String str2 = (String) args[2];
                Map<String, String> map = (Map) args[3];
                OperationListener requestListener = (OperationListener) args[4];
                try {
                    // RECEIPT uses sendVoidTransaction2, REFUND uses sendReversal2, and every
                    // other context, VOID included, uses sendTransaction2.
                    PaymentRequest buildRequest = buildRequest(str, requestContext, str2, map);
                    (requestContext == RequestContext.RECEIPT ? PosApi.sendVoidTransaction2(buildRequest) : requestContext == RequestContext.REFUND ? PosApi.sendReversal2(buildRequest) : PosApi.sendTransaction2(buildRequest))
                            .enqueue(new ApiCallback4(this, requestListener, str, requestContext, str2, map));
                } catch (Throwable th) {
                    // Any exception thrown while building or enqueueing is logged and reported
                    // once as E100 with its message. A null listener would turn that report into a
                    // NullPointerException.
                    PelneLinLogger.logStackTrace(th, false);
                    requestListener.onError(InternalErrorCodes.E100, th.getLocalizedMessage());
                }
                return null;

            case 2:
                String str3 = (String) args[0];
                RequestContext requestContext2 = (RequestContext) args[1];
                String str4 = (String) args[2];
                Map<String, String> map2 = (Map) args[3];
                CardlessTransactionListener requestListener2 = (CardlessTransactionListener) args[4];
                // Returns at once; each call starts its own thread.
                new Thread(new CardlessTransactionTask(this, str3, requestContext2, str4, map2, requestListener2)).start();
                return null;

            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            default:
                return null;

            case 8:
                String str5 = (String) args[0];
                RequestContext requestContext3 = (RequestContext) args[1];
                String str6 = (String) args[2];
                Map<String, String> map3 = (Map) args[3];
                // The list always starts with one element holding str5 under the primary label.
                ArrayList<TagValue> normalizeKeys = new ArrayList<>();
                TagValue tagValue = new TagValue();
                tagValue.setValue(ReflectionConstants.primaryLabel);
                tagValue.setTag(str5);
                tagValue.setFieldFormat(FieldFormat.ANS);
                normalizeKeys.add(tagValue);
                PaymentRequest paymentRequest = new PaymentRequest();
                // Adds an element only when the map is non-null and non-empty. Moshi serializes
                // the map as a single JSON object of string keys to string values.
                if (map3 != null) {
                    if (!map3.isEmpty()) {
                        // Serializes the extra map into a single field
                        Moshi.Builder serializerFactory = new Moshi.Builder();
                        JsonAdapter renderable = serializerFactory.build()
                                .adapter(Types.newParameterizedType(Map.class, String.class, String.class), Collections.emptySet(), null);
                        TagValue tagValue2 = new TagValue();
                        tagValue2.setValue(ReflectionConstants.extraDataLabel);
                        tagValue2.setTag(renderable.toJson(map3));
                        tagValue2.setFieldFormat(FieldFormat.ANS);
                        normalizeKeys.add(tagValue2);
                    }
                }
                // RECEIPT adds str6 under the secondary label, while VOID and REFUND add it under
                // the septenary label; str6 is skipped when null. Any other context sets neither
                // elements nor MTI on the request.
                if (requestContext3 == RequestContext.RECEIPT) {
                    if (str6 != null) {
                        TagValue tagValue3 = new TagValue();
                        tagValue3.setValue(ReflectionConstants.secondaryLabel);
                        tagValue3.setTag(str6);
                        tagValue3.setFieldFormat(FieldFormat.ANS);
                        normalizeKeys.add(tagValue3);
                    }
                    paymentRequest.setEmvElements(normalizeKeys);
                    paymentRequest.setMti(MtiType.Receipt.getValue());
                } else if (requestContext3 == RequestContext.VOID) {
                    if (str6 != null) {
                        TagValue tagValue4 = new TagValue();
                        tagValue4.setValue(ReflectionConstants.septenaryLabel);
                        tagValue4.setTag(str6);
                        tagValue4.setFieldFormat(FieldFormat.ANS);
                        normalizeKeys.add(tagValue4);
                    }
                    paymentRequest.setEmvElements(normalizeKeys);
                    paymentRequest.setMti(MtiType.Void.getValue());
                } else if (requestContext3 == RequestContext.REFUND) {
                    if (str6 != null) {
                        TagValue tagValue5 = new TagValue();
                        tagValue5.setValue(ReflectionConstants.septenaryLabel);
                        tagValue5.setTag(str6);
                        tagValue5.setFieldFormat(FieldFormat.ANS);
                        normalizeKeys.add(tagValue5);
                    }
                    paymentRequest.setEmvElements(normalizeKeys);
                    paymentRequest.setMti(MtiType.Refund.getValue());
                }
                // Returned for every context, even when nothing but the empty request was filled
                // in.
                return paymentRequest;
        }
    }

    /**
     * Returns client only if 95710 reduces to case 4; otherwise it returns null.
     */
    public static ScaProcessor getClient(TransactionService transactionService) {
        return (ScaProcessor) accessField(95710, transactionService);
    }

    /**
     * Builds a text and an array of code points from cursor characters and table keys, then passes
     * both to Shims.registerCodePoints.
     */
    public static void configure() {
        // Decodes the text argument
        int seed = KeyTable.getKeyInt();
        // The two constants are complements, so mask is seed XOR 0x6b0859ce, and key is mask XOR
        // seed2, truncated to short. Two KeyTable draws are consumed in this order.
        int mask = ~seed & 0x6b0859ce | 0x94f7a631 & seed;
        int seed2 = KeyTable.getKeyInt();
        short key = (short) ((~mask | ~seed2) & (seed2 | mask));
        int[] codes = new int[25];
        StringCursor cursor = new StringCursor("");
        int index = 0;
        while (cursor.hasRemainingText()) {
            int code = cursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            // Each code point is offset minus (key XOR index).
            codes[index] = strategy.mapChar(strategy.offsetOf(code) - (key ^ index));
            index++;
        }
        String text = new String(codes, 0, index);
        // Decodes the code-point argument
        int seed3 = SeedTable.nextInt();
        // Each expression equals its seed XOR the complement of the constant, truncated to short.
        short key2 = (short) ((~seed3 | 0xcf4) & (seed3 | 0xfffff30b));
        int seed4 = SeedTable.nextInt();
        short factor = (short) (~seed4 & ~0x7056 | 0x7056 & seed4);
        // Holds at most 2 code points.
        int[] codes2 = new int[2];
        StringCursor cursor2 = new StringCursor("");
        int index2 = 0;
        while (cursor2.hasRemainingText()) {
            int code = cursor2.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            int scaled = index2 * factor;
            // The and/or form equals scaled XOR key2, and the result is then added to offset. For
            // example, index 2 and factor 3 give scaled 6; with key2 5 that is 6 XOR 5 = 3, plus
            // offset.
            codes2[index2] = strategy.mapChar(((~scaled | ~key2) & (scaled | key2)) + offset);
            index2 = (index2 | 1) + (index2 & 1);
        }
        Shims.registerCodePoints(0, index2, text, codes2);
    }

    public static HostManager getConfig(TransactionService transactionService) {
        return (HostManager) accessField(1233, transactionService);
    }

    /**
     * Returns the instance stored by the latest constructor, or null if none has run.
     */
    public static TransactionService getInstance() {
        return (TransactionService) accessField(24547, new Object[0]);
    }

    /**
     * Its selector must reduce to case 2, which hands the work to a new thread.
     */
    public void requestAsync(String tag, RequestContext context, String data, Map<String, String> map2, CardlessTransactionListener listener) {
        handleRequest(67487, tag, context, data, map2, listener);
    }

    public Object invoke(int methodId, Object... args) {
        return handleRequest(methodId, args);
    }

    /**
     * Its selector must reduce to case 1. Results arrive through ApiCallback4 or through onError.
     */
    public void requestWithCallback(String tag, RequestContext context, String data, Map<String, String> map2, OperationListener listener) {
        handleRequest(1228, tag, context, data, map2, listener);
    }
}
