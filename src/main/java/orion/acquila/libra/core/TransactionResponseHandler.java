/*
 * Turns asynchronous operation callbacks into TransactionResult objects for a
 * CustomRequestListener. Errors and status codes become a TransactionResult that carries only a
 * PelneLinError. A successful response is logged, parsed as JSON and searched for a tagged entry
 * whose value holds the TransactionResult, and it is used to save five session parameters through
 * TaskOwner. Depending on the refusal code, the result either goes straight to the listener, or
 * the parsed ApiResponse is encoded by the controller's server gateway and sent, with
 * ResponseDispatcher3 handling the reply. All public entry points pass through one private handle
 * method keyed by an integer code.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.util.Collections;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PelneLinService;
import com.pelriren.pelnelin.interfaces.CustomRequestListener;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.results.TransactionResult;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TransactionResponseHandler implements OperationListener {
    final CustomRequestListener customListener;
    final TransactionController service;

    public TransactionResponseHandler(TransactionController service, CustomRequestListener customListener) {
        this.service = service;
        this.customListener = customListener;
    }

    /**
     * The branch is the remainder of i modulo a value derived from ConstantPool.getKey(), and
     * unmatched remainders do nothing. Every path returns null, so callers learn outcomes only
     * through customListener.
     */
    private Object handle(int i, Object... objArr) {
        PelneLinError anError;
        switch (i % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 624:
                InternalErrorCodes internalErrorCodes = (InternalErrorCodes) objArr[0];
                String obj = (String) objArr[1];
                // Errors reach the listener through the same onGetCustomResponse callback as real
                // results, so the listener must check the transaction error to tell them apart.
                PelneLinError anError2 = new PelneLinError();
                anError2.setErrorCode(internalErrorCodes);
                anError2.setInternalErrorMessage(obj);
                TransactionResult transactionResultObj2 = new TransactionResult();
                transactionResultObj2.setTransactionError(anError2);
                customListener.onGetCustomResponse(transactionResultObj2);
                break;
            case 629: {
                Object response = objArr[0];

                // Key of the JSON entry that holds the tag list
                int listKeyMask = ConstantPool.getKey();
                // Each code point of the literal is decoded, shifted down by a KeyTable entry
                // combined with this seed and its position, and re-encoded; the eleven-slot buffer
                // bounds how long the key can be.
                short listKeySeed = (short) ((~listKeyMask | 0xffffe186) & (listKeyMask | 0x1e79));
                int[] listKeyChars = new int[11];
                CodePointIterator listKeyReader = new CodePointIterator("");
                int listKeyLength = 0;
                while (listKeyReader.hasNext()) {
                    int codePoint = listKeyReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int decoded = codec.decode(codePoint);
                    short[] keys = KeyTable.KEYS;
                    listKeyChars[listKeyLength] = codec.encode(decoded - (keys[listKeyLength % keys.length] ^ (listKeySeed + listKeyLength)));
                    listKeyLength++;
                }
                String listKey = new String(listKeyChars, 0, listKeyLength);

                // Log prefix
                short prefixSeed = (short) (CharKeySource.get() ^ 0xffff85ec);
                int prefixMask = CharKeySource.get();
                short prefixKey = (short) (~prefixMask & ~0x5292 | 0x5292 & prefixMask);
                int[] prefixChars = new int[18];
                CodePointIterator prefixReader = new CodePointIterator("");
                int prefixLength = 0;
                while (prefixReader.hasNext()) {
                    int codePoint = prefixReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int decoded = codec.decode(codePoint);
                    prefixChars[prefixLength] = a_2.d(decoded, prefixSeed + prefixLength, prefixKey, codec);
                    prefixLength++;
                }
                // The whole raw response is written at wtf level after the decoded prefix.
                PelneLinLogger.wtf(new StringBuilder().append(new String(prefixChars, 0, prefixLength))
                    .append(response.toString()).toString());
                try {
                    // Empty text, a top-level JSON array or invalid JSON ends the branch without
                    // notifying the listener, as do the later null checks. Whitespace-only text
                    // throws in charAt and is reported as E100 by the catch block.
                    if (response.toString().equals("") || response.toString().trim().charAt(0) == '['
                        || !PelneLinService.isJSONValid(response.toString())) {
                        return null;
                    }
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // The adapter reads a JSON array of TagValue objects; the entry is turned back
                    // into text with toString and parsed again by Moshi.
                    JsonAdapter listAdapter = new Moshi.Builder().build()
                        .adapter(Types.newParameterizedType(List.class, TagValue.class), Collections.emptySet(), null);
                    if (!jsonObject.has(listKey)) {
                        return null;
                    }
                    Iterator it = ((List) listAdapter.fromJson(jsonObject.get(listKey).toString())).iterator();

                    // Value of the first tag that matches the expected tag
                    String value = null;
                    while (it.hasNext()) {
                        TagValue next = (TagValue) it.next();
                        String tag = next.getTag();
                        // The expected tag is decoded again on each pass, reading two fresh
                        // ShiftKeySource values each time.
                        int tagSeed = ShiftKeySource.get();
                        int tagKey = ShiftKeySource.get();
                        String expectedTag = TransactionResultHandler.decodeWithOffset("",
                            (short) ((~tagSeed | 0xffff833f) & (tagSeed | 0x7cc0)),
                            (short) (~tagKey & 0x1a09 | ~0x1a09 & tagKey));
                        // The comparison ignores case and the first matching tag wins, so a later
                        // duplicate tag is never read.
                        if (tag.equalsIgnoreCase(expectedTag)) {
                            value = next.getValue();
                            break;
                        }
                    }
                    if (value == null || value.equalsIgnoreCase("")) {
                        return null;
                    }

                    Moshi valueConverterObj = new Moshi.Builder().build();
                    // The tag value is itself JSON for a TransactionResult, while the full
                    // response text is parsed separately as an ApiResponse. The cast needs
                    // response to be a String; otherwise the ClassCastException is reported as
                    // E100.
                    TransactionResult transactionResult = (TransactionResult) valueConverterObj
                        .adapter(TransactionResult.class).fromJson(value);
                    ApiResponse emvElementsObj = (ApiResponse) valueConverterObj
                        .adapter(ApiResponse.class).fromJson((String) response);
                    if (emvElementsObj == null || transactionResult == null) {
                        return null;
                    }

                    Map<String, String> customMessage = transactionResult.getCustomMessage();
                    // An empty map lets the five lookups below return null instead of throwing.
                    if (customMessage == null)
                        customMessage = new HashMap<>();
                    TaskOwner pelneLinXMLSettings = TaskOwner.getInstance();

                    // Each of the five keys is decoded with its own seed scheme before the lookup,
                    // and a missing key yields null for that parameter.
                    int firstKeyMask = RandomSource3.nextInt();
                    String firstKey = KeyStringDecoder.decode("", (short) (~firstKeyMask & 0x7aaf | ~0x7aaf & firstKeyMask));
                    String v1 = customMessage.get(firstKey);

                    short secondKeySeed = (short) (CharKeySource.get() ^ 0xffffaa8e);
                    int[] secondKeyChars = new int[10];
                    CodePointIterator secondKeyReader = new CodePointIterator("");
                    int secondKeyLength = 0;
                    while (secondKeyReader.hasNext()) {
                        int codePoint = secondKeyReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int decoded = codec.decode(codePoint);
                        int offset = secondKeySeed + secondKeySeed + secondKeySeed;
                        secondKeyChars[secondKeyLength] = a_2.w(offset & secondKeyLength, offset | secondKeyLength, decoded, codec);
                        secondKeyLength++;
                    }
                    String v2 = customMessage.get(new String(secondKeyChars, 0, secondKeyLength));

                    int thirdKeyMask = OffsetKeySource.get();
                    short thirdKeySeed = (short) ((~thirdKeyMask | 0xffffd8aa) & (thirdKeyMask | 0x2755));
                    int[] thirdKeyChars = new int[10];
                    CodePointIterator thirdKeyReader = new CodePointIterator("");
                    int thirdKeyLength = 0;
                    while (thirdKeyReader.hasNext()) {
                        int codePoint = thirdKeyReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int decoded = codec.decode(codePoint);
                        thirdKeyChars[thirdKeyLength] = a_2.w(thirdKeySeed + thirdKeySeed, thirdKeyLength, decoded, codec);
                        thirdKeyLength++;
                    }
                    String v3 = customMessage.get(new String(thirdKeyChars, 0, thirdKeyLength));

                    int fourthKeyMask = CharKeySource.get();
                    short fourthKeySeed = (short) ((~fourthKeyMask | 0x1bf1) & (fourthKeyMask | 0xffffe40e));
                    int[] fourthKeyChars = new int[15];
                    CodePointIterator fourthKeyReader = new CodePointIterator("");
                    int fourthKeyLength = 0;
                    while (fourthKeyReader.hasNext()) {
                        int codePoint = fourthKeyReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int decoded = codec.decode(codePoint);
                        fourthKeyChars[fourthKeyLength] = codec.encode(fourthKeySeed + fourthKeyLength + decoded);
                        fourthKeyLength++;
                    }
                    String v4 = customMessage.get(new String(fourthKeyChars, 0, fourthKeyLength));

                    int fifthKeyMask = MaskKeySource.get();
                    short fifthKeySeed = (short) (~fifthKeyMask & ~0x1848 | 0x1848 & fifthKeyMask);
                    int fifthKeyShiftMask = MaskKeySource.get();
                    short fifthKeyShift = (short) ((~fifthKeyShiftMask | 0x1a9a) & (fifthKeyShiftMask | 0xffffe565));
                    int[] fifthKeyChars = new int[15];
                    CodePointIterator fifthKeyReader = new CodePointIterator("");
                    int fifthKeyLength = 0;
                    while (fifthKeyReader.hasNext()) {
                        int codePoint = fifthKeyReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int decoded = codec.decode(codePoint);
                        fifthKeyChars[fifthKeyLength] = codec.encode(decoded - (fifthKeySeed + fifthKeyLength) + fifthKeyShift);
                        fifthKeyLength++;
                    }
                    String v5 = customMessage.get(new String(fifthKeyChars, 0, fifthKeyLength));
                    // The five values are passed in lookup order, so SessionParams receives them
                    // by position and any of them may be null.
                    pelneLinXMLSettings.saveSettings(new SessionParams(v1, v2, v3,
                        v4, v5));

                    String refusalCode = transactionResult.getRefusalCode();

                    // Refusal code for which the request is forwarded to the server gateway
                    short forwardSeed = (short) (OffsetKeySource.get() ^ 0x36a4);
                    int[] forwardChars = new int[2];
                    CodePointIterator forwardReader = new CodePointIterator("");
                    int forwardLength = 0;
                    while (forwardReader.hasNext()) {
                        int codePoint = forwardReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int decoded = codec.decode(codePoint);
                        forwardChars[forwardLength] = codec.encode((forwardSeed ^ forwardLength) + decoded);
                        forwardLength++;
                    }
                    String forwardRefusalCode = new String(forwardChars, 0, forwardLength);

                    // Only a case-insensitive match forwards the request, and any other code goes
                    // straight to the listener; a null refusal code throws here and is reported
                    // through the catch block.
                    if (refusalCode.equalsIgnoreCase(forwardRefusalCode)) {
                        // The parsed ApiResponse, not the raw text, is encoded by the gateway;
                        // ResponseDispatcher3 keeps this handler and the parsed result for the
                        // reply.
                        service.sendBytes(TransactionController.getServerGateway(service).encode(emvElementsObj),
                            new ResponseDispatcher3(this, transactionResult));
                        TaskOwner.getInstance().isReady();
                        return null;
                    } else {
                        customListener.onGetCustomResponse(transactionResult);
                        TaskOwner.getInstance().isReady();
                        return null;
                    }
                } catch (Exception e2) {
                    // Any failure in parsing, saving or sending is logged and reported as E100
                    // with the exception's localized message; a failure after saveSettings still
                    // leaves the settings saved.
                    PelneLinLogger.logStackTrace(e2, false);
                    anError = new PelneLinError();
                    anError.setErrorCode(InternalErrorCodes.E100);
                    anError.setInternalErrorMessage(e2.getLocalizedMessage());
                    TransactionResult transactionResultObj = new TransactionResult();
                    transactionResultObj.setTransactionError(anError);
                    customListener.onGetCustomResponse(transactionResultObj);
                }
                break;
            }
            case 861:
                int intValue1 = ((Integer) objArr[0]).intValue();
                int intValue2 = ((Integer) objArr[1]).intValue();
                String obj2 = (String) objArr[2];
                anError = new PelneLinError();
                // Code and subcode are mapped to a public error code and are also kept raw on the
                // error.
                anError.setErrorCode(ApiErrorMapper.mapErrorCode(intValue1, intValue2));

                anError.setInternalErrorCode(intValue1);
                anError.setInternalErrorSubCode(intValue2);
                anError.setInternalErrorMessage(obj2);
                TransactionResult transactionResultObj3 = new TransactionResult();
                transactionResultObj3.setTransactionError(anError);
                customListener.onGetCustomResponse(transactionResultObj3);
                break;
        }
        return null;
    }

    public static boolean isReady() {
        // Static check that only delegates to IntegrityChecker and reads no handler state.
        return IntegrityChecker.verifyIntegrity();
    }

    @Override
    public void onError(InternalErrorCodes internalErrorCodes, String str) {
        // Passes the code and the message in the order case 624 reads them.
        handle(26391, internalErrorCodes, str);
    }

    @Override
    public void onSuccess2(Object obj) {
        // Passes the raw response as the single argument case 629 reads.
        handle(82838, obj);
    }

    @Override
    public void onStatus(int i, int i2, String str) {
        // Autoboxes the two ints to fit the code, subcode and message layout of case 861.
        handle(91659, i, i2, str);
    }

    public Object dispatch(int i, Object... objArr) {
        // Runs handle with any code the caller chooses; the arguments must match what the chosen
        // case casts to.
        return handle(i, objArr);
    }
}
