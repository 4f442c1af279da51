/*
 * Starts a QR payment for a TransactionController when run. After a selector guard it resets the
 * controller's session state for a new QR payment. It then requires non-empty string values in
 * params under two keys built at runtime, and reports error E131 to the transaction listener when
 * either is missing. Otherwise it builds a JSON object from the location, two timestamps and every
 * params entry, attaches it as custom data and picks a QR flow type. An extended flow whose state
 * passes a check stores a payload and clears state without sending; every other path sends the
 * session state.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionHost implements Runnable {
    final TransactionController owner;
    final String sessionId;
    /**
     * Request parameters; values read under the built keys are cast to String, so those entries
     * must hold strings.
     */
    final Map params;

    public TransactionHost(TransactionController apiClient, String sessionId, Map map) {
        this.owner = apiClient;
        this.sessionId = sessionId;
        this.params = map;
    }

    private Object runTransaction(int selector, Object... args) {
        // Returns null unless selector modulo (key XOR constant) is exactly 995; run passes 30443.
        if (selector % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
            return null;
        }
        int key = RandomSource.nextInt2();
        PelneLinLogger.d(Bootstrap8.decodeText("", (short) (~key & ~0x3b8a | 0x3b8a & key),
                (short) (RandomSource.nextInt2() ^ 0xfffffb3d)));
        // These four steps run before validation, so a fresh QrPaymentData with the session id
        // stays in place even when the E131 error path is taken.
        TransactionController.assignSessionState(this.owner, new QrPaymentData());
        TransactionController.setPinAppPending(this.owner, true);
        TransactionController.getSessionState(this.owner).setQrTransactionId(this.sessionId);
        TransactionController.getSessionState(this.owner).setCallState(CallState.INITIAL);
        short referenceBase = (short) (PcgRandom.getInt() ^ 0x6164);
        int kt1 = PcgRandom.getInt();
        short referenceStep = (short) ((~kt1 | 0xffff8be8) & (kt1 | 0x7417));
        int[] buf = new int[3];
        StringCursor in = new StringCursor("");
        int i = 0;
        while (in.hasNext()) {
            int c = in.readChar();
            Strategy strategy = Strategy.forCode(c);
            int offset = strategy.offsetOf(c);
            short keyChar = ReceiverRegistrar.keyTable[i % ReceiverRegistrar.keyTable.length];
            int encoded = i * referenceStep + referenceBase;
            // (~a | ~b) & (a | b) is a XOR b, so each character is mapChar(offset - (keyChar XOR
            // (i * referenceStep + referenceBase))).
            buf[i] = strategy.mapChar(offset - ((~keyChar | ~encoded) & (keyChar | encoded)));
            i++;
        }
        String referenceKey = new String(buf, 0, i);
        // Both keyed values must be non-null and non-empty before any request is built.
        if (this.params.get(referenceKey) != null && !((String) this.params.get(referenceKey)).isEmpty()) {
            int kt2 = PcgRandom.getInt();
            String amountKey = TextDecoder.decode("", (short) ((~kt2 | 0xffff86e1) & (kt2 | 0x791e)),
                    (short) (PcgRandom.getInt() ^ 0x5da8));
            if (this.params.get(amountKey) != null && !((String) this.params.get(amountKey)).isEmpty()) {
                // Assigned here because the send at the end reads the callback back from the
                // controller.
                TransactionController.assignResponseCallback(this.owner, new TransactionCallback3(this));
                // The location is read once and supplies both coordinates.
                GeoPoint point2 = HostManager.sessionOf(TransactionController.getCallbackHub(this.owner)).getLocation();
                ArrayList<TagValue> list = new ArrayList<>();
                JSONObject json = new JSONObject();
                int key0 = KeyTable.getKeyInt();
                short var9 = (short) (~key0 & 0xa90 | ~0xa90 & key0);
                int[] buf2 = new int[8];
                StringCursor in3 = new StringCursor("");
                int pos2 = 0;
                while (in3.hasNext()) {
                    int c3 = in3.readChar();
                    Strategy strat3 = Strategy.forCode(c3);
                    int offset3 = strat3.offsetOf(c3);
                    short key3 = ReceiverRegistrar.keyTable[pos2 % ReceiverRegistrar.keyTable.length];
                    // tmp starts at 2 * var9 and the carry loop below adds pos2, so each character
                    // is mapChar((table entry XOR (2 * var9 + pos2)) + offset3).
                    int tmp = var9 + var9;
                    int t = pos2;
                    while (t != 0) {
                        int tmp2 = tmp ^ t;
                        t = (tmp & t) << 1;
                        tmp = tmp2;
                    }
                    buf2[pos2] = strat3.mapChar((key3 ^ tmp) + offset3);
                    int n = 1;
                    while (n != 0) {
                        int x = pos2 ^ n;
                        n = (n & pos2) << 1;
                        pos2 = x;
                    }
                }
                String s4 = new String(buf2, 0, pos2);
                try {
                    // Coordinates are stored as decimal strings, not JSON numbers.
                    json.put(s4, String.valueOf(point2.getLatitude()));
                    short var11 = (short) (RandomSource.nextInt2() ^ 0xffffbf3a);
                    int[] chars2 = new int[9];
                    StringCursor in4 = new StringCursor("");
                    int pos3 = 0;
                    while (in4.hasNext()) {
                        int code = in4.readChar();
                        Strategy strat4 = Strategy.forCode(code);
                        int offset4 = strat4.offsetOf(code);
                        // Each character is mapChar(offset4 - (pos3 XOR var11)).
                        chars2[pos3] = strat4.mapChar(offset4 - (~pos3 & var11 | ~var11 & pos3));
                        pos3 = (pos3 | 1) + (pos3 & 1);
                    }
                    String s5 = new String(chars2, 0, pos3);
                    json.put(s5, String.valueOf(point2.getLongitude()));
                    int keyA = RandomSource3.nextInt();
                    short varA = (short) ((~keyA | 0xffffaa1f) & (keyA | 0x55e0));
                    int keyB = RandomSource3.nextInt();
                    short varB = (short) ((~keyB | 0xffffdbc4) & (keyB | 0x243b));
                    int[] bufA = new int[16];
                    StringCursor inA = new StringCursor("");
                    int idx2 = 0;
                    while (inA.hasNext()) {
                        int codeA = inA.readChar();
                        Strategy strategyA = Strategy.forCode(codeA);
                        int oA = strategyA.offsetOf(codeA);
                        int m1 = idx2 * varB;
                        bufA[idx2] = strategyA.mapChar((~varA & m1 | ~m1 & varA) + oA);
                        int n = 1;
                        while (n != 0) {
                            int x = idx2 ^ n;
                            n = (n & idx2) << 1;
                            idx2 = x;
                        }
                    }
                    String tagName = new String(bufA, 0, idx2);
                    int suffixKey = PcgRandom.getInt();
                    String suffix = LocationTask.decodeString("", (short) (~suffixKey & 0x5862 | ~0x5862 & suffixKey));
                    // Formats the current time with a pattern built at runtime; SimpleDateFormat
                    // and Calendar.getInstance use the default locale and time zone.
                    json.put(tagName, new SimpleDateFormat(suffix).format(Calendar.getInstance().getTime()));
                    int suffixKey2 = ConstantPool.getKey();
                    short suffixVar = (short) (~suffixKey2 & 0x3b5c | ~0x3b5c & suffixKey2);
                    int[] bufSuffix = new int[16];
                    StringCursor in5 = new StringCursor("");
                    int p = 0;
                    while (in5.hasNext()) {
                        int cSuffix = in5.readChar();
                        Strategy sSuffix = Strategy.forCode(cSuffix);
                        int oSuffix = sSuffix.offsetOf(cSuffix);
                        short kSuffix = ReceiverRegistrar.keyTable[p % ReceiverRegistrar.keyTable.length];
                        // Because + binds tighter than ^, this subtracts kSuffix XOR (suffixVar +
                        // p).
                        bufSuffix[p] = sSuffix.mapChar(oSuffix - (kSuffix ^ suffixVar + p));
                        int n = 1;
                        while (n != 0) {
                            int x = p ^ n;
                            n = (p & n) << 1;
                            p = x;
                        }
                    }
                    String tagSuffix = new String(bufSuffix, 0, p);
                    int timeKey = ValueCache.getCachedValue();
                    short timeVarA = (short) (~timeKey & ~0x36cf | 0x36cf & timeKey);
                    int keyT = ValueCache.getCachedValue();
                    short timeVarB = (short) (~keyT & ~0x7cba | 0x7cba & keyT);
                    int[] bufT = new int[6];
                    StringCursor inT = new StringCursor("");
                    int timeLen = 0;
                    while (inT.hasNext()) {
                        int codeT = inT.readChar();
                        Strategy sT = Strategy.forCode(codeT);
                        bufT[timeLen] = a_2.y(timeVarA & timeLen, timeVarA | timeLen, sT.offsetOf(codeT), timeVarB, sT);
                        timeLen++;
                    }
                    String formatStr = new String(bufT, 0, timeLen);
                    // A second timestamp with its own pattern; Calendar.getInstance is called
                    // again, so the two times can differ slightly.
                    String timeStr = new SimpleDateFormat(formatStr).format(Calendar.getInstance().getTime());
                    json.put(tagSuffix, timeStr);
                    // Parameters are copied last, so a parameter whose key matches a generated key
                    // replaces that generated value.
                    for (Map.Entry entry : (Set<Map.Entry>) this.params.entrySet()) {
                        json.put((String) entry.getKey(), entry.getValue());
                    }
                } catch (JSONException e) {
                    // A JSONException stops filling at that point; the object keeps what was put
                    // so far and the flow continues.
                    e.printStackTrace();
                }
                TagValue countryTag = new TagValue();
                int tagKey = PcgRandom.getInt();
                countryTag.setValue(TransactionResultHandler.decodeWithOffset("",
                        (short) ((~tagKey | 0xffffca50) & (tagKey | 0x35af)), (short) (PcgRandom.getInt() ^ 0x4362)));
                // The whole JSON text becomes the tag and the runtime-built string the value; the
                // list holds only this entry.
                countryTag.setTag(json.toString());
                list.add(countryTag);
                TransactionController.getSessionState(this.owner).setCustomData(list);
                int flowMask = RandomSource.nextInt2();
                short h1 = (short) (~flowMask & ~0x7be2 | 0x7be2 & flowMask);
                int[] buf2t = new int[7];
                StringCursor in6 = new StringCursor("");
                int j = 0;
                while (in6.hasNext()) {
                    int code6 = in6.readChar();
                    Strategy s6 = Strategy.forCode(code6);
                    int o6 = s6.offsetOf(code6);
                    int carry = h1;
                    int doubled = carry;
                    while (carry != 0) {
                        int sum = doubled ^ carry;
                        carry = (carry & doubled) << 1;
                        doubled = sum;
                    }
                    // doubled is 2 * h1 from the carry loop, and the character comes from doubled
                    // & j, doubled | j and the offset.
                    buf2t[j] = PathIndexUtil.mapSumOfThree(doubled & j, doubled | j, o6, s6);
                    j++;
                }
                String flowKey = new String(buf2t, 0, j);
                // Presence of the key, even with an empty value, selects the extended flow type.
                if (this.params.get(flowKey) != null) {
                    TransactionController.getSessionState(this.owner).setQrFlowType(QrFlowType.EXTENDED.ordinal());
                    String state = (String) this.params.get(flowKey);
                    int stateMask = PcgRandom.getInt();
                    short h2 = (short) (~stateMask & 0x4e6f | ~0x4e6f & stateMask);
                    int[] buf3 = new int[2];
                    StringCursor in7 = new StringCursor("");
                    int idx3 = 0;
                    while (in7.hasNext()) {
                        int i3 = in7.readChar();
                        Strategy s7 = Strategy.forCode(i3);
                        buf3[idx3] = s7.mapChar(PathIndexUtil.subtractSumFour(h2, h2, h2, idx3, s7.offsetOf(i3)));
                        int n2 = 1;
                        while (n2 != 0) {
                            int m2 = idx3 ^ n2;
                            n2 = (idx3 & n2) << 1;
                            idx3 = m2;
                        }
                    }
                    // On a true result the amount value goes through Long.parseLong, which throws
                    // NumberFormatException when it is not a valid long.
                    if (a_2.t(0, idx3, state, buf3)) {
                        TransactionController.assignTransactionData(this.owner, new ScaPayload(Long.parseLong((String) this.params.get(amountKey)), (String) this.params.get(referenceKey), this.params));
                        TransactionController.getTransactionData(this.owner).setData(new byte[0]);
                        // Returns before the send, so no request is made in this case.
                        this.owner.clearState();
                        return null;
                    }
                } else {
                    TransactionController.getSessionState(this.owner).setQrFlowType(QrFlowType.DEFAULT.ordinal());
                }
                // Reached for the default flow and for an extended flow whose check fails; it
                // sends the session state filled above and enqueues the callback assigned earlier.
                PosApi.sendQRTransaction2(TransactionController.getSessionState(this.owner)).enqueue(TransactionController.getResponseCallback(this.owner));
                return null;
            }
        }
        // Reached when either required parameter is missing or empty; nothing is sent.
        PelneLinError pelneLinError = new PelneLinError();
        pelneLinError.setErrorCode(InternalErrorCodes.E131);
        TransactionController.getTransactionListener(this.owner).onStartTransactionError(pelneLinError);
        PelneLinLogger.d(LocationTask.decodeText("", (short) (MersenneTwister.nextInt() ^ 0x331c)));
        return null;
    }

    @Override
    public void run() { this.runTransaction(30443); }

    public Object dispatchCall(int selector, Object... args) {
        return this.runTransaction(selector, args);
    }
}
