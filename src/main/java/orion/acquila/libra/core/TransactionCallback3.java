/*
 * Handles the server reply to a transaction-start request made through Retrofit, turning it into
 * either an online-PIN hand-off or a final TransactionResult for the listener. onResponse rejects
 * failed or empty replies first. It then flattens the reply into a field map through the owner's
 * server gateway and branches on one CVM field. onFailure reports any non-cancelled network
 * failure as a timeout. All shared state lives on host.owner and is reached through
 * TransactionController's static accessors; invoke dispatches to the two callbacks by a computed
 * selector.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Moshi;

import androidx.annotation.NonNull;

import com.pelriren.pelnelin.constants.MtiType;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.outcome.CVMType;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.results.TransactionResult;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import app.support.helpers.Shims;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback bound to one TransactionHost; apart from that reference it keeps no state, so
 * every outcome is written back through the host's owner.
 */
class TransactionCallback3 implements Callback<ApiResponse> {
        /**
         * Its owner is the TransactionController whose listener, server gateway, context holder
         * and transaction data every branch below reads or updates.
         */
        final TransactionHost host;

        public TransactionCallback3(TransactionHost host) {
            this.host = host;
        }

        @Override
        public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
            short logKey = (short) (KeyTable.getKeyInt() ^ 0x3f3);
            int i = 0;
            // Every string below is decoded character by character at runtime.
            StringCursor logCursor = new StringCursor("");
            int[] logChars = new int[17];
            int logLength = 0;
            while (logCursor.hasNext()) {
                int codePoint = logCursor.readChar();
                Strategy cipher = Strategy.forCode(codePoint);
                int offset = cipher.offsetOf(codePoint);
                short[] keys = ReceiverRegistrar.keyTable;
                short key = keys[logLength % keys.length];
                // Each output character is the cipher's mapping of the offset plus the table key
                // XORed with twice logKey plus the position; keys cycle through keyTable by
                // position modulo its length.
                logChars[logLength] = cipher.mapChar((key ^ (logKey + logKey + logLength)) + offset);
                // Advances by exactly one: for even n, (n|1)+(n&1) is (n+1)+0, and for odd n it is
                // n+1; e.g. 4 gives 5 and 5 gives 6. Loops below that use this form step the same
                // way.
                logLength = (logLength | 1) + (logLength & 1);
            }
            PelneLinLogger.d(new String(logChars, 0, logLength));

            ApiResponse emvElements = response.body();
            // A non-2xx status and a missing body both end here. The error body's sub-code and
            // code are mapped to a PelneLin code, the in-progress flag is cleared before the
            // listener hears of it, and nothing else runs.
            if (!response.isSuccessful() || emvElements == null) {
                PelneLinError pelneLinError = new PelneLinError();
                ApiError error = ApiErrorMapper.parseErrorBody(response);
                pelneLinError.setErrorCode(ApiErrorMapper
                        .mapErrorCode(error.getErrorSubCode(), error.getErrorCode()));
                TransactionController.getAppContextHolder(host.owner).setInProgress(false);
                TransactionController.getTransactionListener(host.owner).onStartTransactionError(pelneLinError);
                return;
            }

            String cvmValue = null;
            // The gateway flattens the reply into string fields. The same map later becomes the
            // result's custom message, so every lookup against it happens first.
            Map<String, String> l2_ = TransactionController.getServerGateway(host.owner).toFieldMap(emvElements);

            // When the map is null, cvmValue stays null, and that routes to the result branch
            // below.
            if (l2_ != null) {
                int seed = ConstantPool.getKey();
                // Equivalent to seed ^ 0x23fe, since (~a & m) | (~m & a) is XOR.
                short keyMask = (short) ((~seed & 0x23fe) | (~0x23fe & seed));
                StringCursor cursor = new StringCursor("");
                int[] keyChars = new int[10];
                while (cursor.hasNext()) {
                    int codePoint = cursor.readChar();
                    Strategy cipher = Strategy.forCode(codePoint);
                    int offset = cipher.offsetOf(codePoint);
                    // The subtracted term is i ^ keyMask, so each position shifts by its own
                    // amount.
                    keyChars[i] = cipher.mapChar(offset - ((i & ~keyMask) | (keyMask & ~i)));
                    i++;
                }

                // Shims.getByCodePoints receives the built characters and the field map; its
                // result is taken as the CVM value.
                cvmValue = (String) Shims.getByCodePoints(keyChars, 0, i, l2_);
            }

            // Only an exact match with the online-PIN CVM code continues to the PIN hand-off.
            // Null, empty or any other value falls through to the result branch.
            if (cvmValue != null && !cvmValue.isEmpty() && cvmValue.equals(String.valueOf(CVMType.CVM_type_OnlinePin.i))) {
                TransactionController owner = host.owner;
                int firstSeed = MersenneTwister.nextInt();
                // 0xffffef99 is ~0x1066, so (~a | ~m) & (a | m) reduces to firstSeed ^ 0x1066.
                // Likewise, step is secondSeed ^ 0x405a.
                short xorMask = (short) ((~firstSeed | 0xffffef99) & (firstSeed | 0x1066));
                int secondSeed = MersenneTwister.nextInt();
                short step = (short) ((~secondSeed & 0x405a) | (~0x405a & secondSeed));
                StringCursor idCursor = new StringCursor("");
                int[] idKeyChars = new int[17];
                int idKeyLength = 0;
                while (idCursor.hasNext()) {
                    int codePoint = idCursor.readChar();
                    Strategy cipher = Strategy.forCode(codePoint);
                    // The per-position term added to the offset is (step * idKeyLength) ^ xorMask.
                    idKeyChars[idKeyLength] = cipher.mapChar(cipher.offsetOf(codePoint) + ((~(step * idKeyLength) & xorMask) | (step * idKeyLength & ~xorMask)));
                    idKeyLength = (idKeyLength | 1) + (idKeyLength & 1);
                }

                long parsedValue;
                try {
                    // Long.parseLong throws NumberFormatException for null as well as for
                    // non-numeric text, so an absent field also takes the E100 path.
                    parsedValue = Long.parseLong((String) Shims.getByCodePoints(idKeyChars, 0, idKeyLength, l2_));
                } catch (NumberFormatException e) {
                    TransactionController.getAppContextHolder(host.owner).setInProgress(false);
                    TransactionController.getTransactionListener(host.owner).onStartTransactionError(new PelneLinError(InternalErrorCodes.E100));
                    return;
                }
                String mti = MtiType.Sale.getValue();
                // The parsed number, a Sale MTI and the whole field map, with null and false as
                // the last two arguments, form the payload stored on the owner.
                ScaPayload transData = new ScaPayload(parsedValue, mti, l2_, null, false);
                TransactionController.assignTransactionData(owner, transData);

                // Transaction data then gets an empty byte array and the owner's state is cleared;
                // this path leaves the in-progress flag set.
                TransactionController.getTransactionData(host.owner).setData(new byte[0]);
                host.owner.clearState();
            } else {
                // Default result, used when no embedded JSON result is found: it is marked as a QR
                // transaction and carries the gateway's refusal code.
                TransactionResult transactionResult = new TransactionResult();
                transactionResult.setQRTransaction(true);
                String refusalCode = TransactionController.getServerGateway(host.owner).getRefusalCode(emvElements);
                transactionResult.setRefusalCode(refusalCode);

                try {
                    String resultJson = null;
                    // Scans the elements in order and stops at the first whose tag equals the
                    // built tag, ignoring case. A fresh key is drawn for each element.
                    for (TagValue tagData : emvElements.getElements()) {
                        String dataTag = tagData.getTag();
                        short tagKey = (short) (MersenneTwister.nextInt() ^ 0x5dcc);
                        StringCursor tagCursor = new StringCursor("");
                        int[] tagChars = new int[4];
                        int tagLength = 0;
                        while (tagCursor.hasNext()) {
                            int codePoint = tagCursor.readChar();
                            Strategy cipher = Strategy.forCode(codePoint);
                            tagChars[tagLength] = androidx.compose.ui.focus.a_2.w(tagKey, tagLength, cipher.offsetOf(codePoint), cipher);
                            tagLength++;
                        }

                        String resultTag = new String(tagChars, 0, tagLength);
                        if (dataTag.equalsIgnoreCase(resultTag)) {
                            resultJson = tagData.getValue();
                            break;
                        }
                    }

                    // A non-empty JSON value replaces the default result object entirely, so the
                    // QR flag and refusal code set above remain only if the JSON carries them.
                    if (resultJson != null && !resultJson.isEmpty()) {
                        Moshi.Builder serializerFactory = new Moshi.Builder();
                        transactionResult = (TransactionResult) serializerFactory.build()
                                .adapter(TransactionResult.class)
                                .fromJson(resultJson);
                    }

                    // The transaction id always comes from the gateway, overriding any id parsed
                    // from JSON.
                    String transactionUUID = TransactionController.getServerGateway(host.owner).getTransactionId(emvElements);
                    transactionResult.setTransactionId(transactionUUID);
                    String refusalCodeCheck = transactionResult.getRefusalCode();

                    int codeSeed = SecureRng.nextInt3();
                    // 19613 is 0x4c9d, so codeKey is codeSeed ^ 0x4c9d.
                    short codeKey = (short) ((~codeSeed & 19613) | (~0x4c9d & codeSeed));
                    StringCursor codeCursor = new StringCursor("");
                    int[] characterArray = new int[2];
                    int codeLength = 0;
                    while (codeCursor.hasNext()) {
                        int codePoint = codeCursor.readChar();
                        Strategy cipher = Strategy.forCode(codePoint);
                        int offset = cipher.offsetOf(codePoint);
                        short[] keys = ReceiverRegistrar.keyTable;
                        short key = keys[codeLength % keys.length];
                        // (a & b) + (a | b) equals a + b, so shifted is codeKey + codeLength; e.g.
                        // codeKey 3 at position 2 gives 2 + 3 = 5. The next line subtracts shifted
                        // ^ key.
                        int shifted = (codeKey & codeLength) + (codeKey | codeLength);
                        characterArray[codeLength] = cipher.mapChar(offset - ((~shifted & key) | (~key & shifted)));
                        codeLength++;
                    }

                    String expectedRefusalCode = new String(characterArray, 0, codeLength);
                    // Only a refusal code matching the built code, ignoring case, saves session
                    // settings and forwards the encoded elements. Any other code sends the result
                    // straight to the listener.
                    if (expectedRefusalCode.equalsIgnoreCase(refusalCodeCheck)) {
                        TaskOwner settingsService = TaskOwner.getInstance();

                        // getCustomMessage is read again before each lookup. If it returns null,
                        // the get call throws and the outer catch reports E100.
                        Map<String, String> customMessage = transactionResult.getCustomMessage();
                        int firstKeySeed = ValueCache.getCachedValue();
                        // This form is ~(seed ^ 0x409), not plain XOR: a bit is set where the seed
                        // and 0x409 agree.
                        short firstBase = (short) ((~firstKeySeed & ~0x409) | (0x409 & firstKeySeed));
                        short firstMask = (short) (ValueCache.getCachedValue() ^ 0xfffff8ed);
                        int[] firstChars = new int[4];
                        StringCursor firstCursor = new StringCursor("");
                        int firstLength = 0;
                        while (firstCursor.hasNext()) {
                            int codePoint = firstCursor.readChar();
                            Strategy cipher = Strategy.forCode(codePoint);
                            int offset = cipher.offsetOf(codePoint);
                            firstChars[firstLength] = androidx.compose.ui.focus.a_2.d(offset, firstBase + firstLength, firstMask, cipher);
                            firstLength++;
                        }
                        String messagePart1 = customMessage.get(new String(firstChars, 0, firstLength));

                        customMessage = transactionResult.getCustomMessage();
                        int secondKeySeed = SecureRng.nextInt3();
                        // 0xffffcec1 is ~0x313e, so secondBase is secondKeySeed ^ 0x313e;
                        // secondMask is secondMaskSeed ^ 0x4aba.
                        short secondBase = (short) ((~secondKeySeed | 0xffffcec1) & (secondKeySeed | 0x313e));
                        int secondMaskSeed = SecureRng.nextInt3();
                        short secondMask = (short) ((~secondMaskSeed & 0x4aba) | (~0x4aba & secondMaskSeed));
                        int[] secondChars = new int[10];
                        StringCursor secondCursor = new StringCursor("");
                        int secondLength = 0;
                        while (secondCursor.hasNext()) {
                            int codePoint = secondCursor.readChar();
                            Strategy cipher = Strategy.forCode(codePoint);
                            int offset = cipher.offsetOf(codePoint);
                            // By the same sum identity, shifted is secondBase + secondLength.
                            int shifted = (secondBase & secondLength) + (secondBase | secondLength);
                            secondChars[secondLength] = androidx.compose.ui.focus.a_2.A(shifted & offset, offset | shifted, secondMask, cipher);
                            secondLength++;
                        }
                        String messagePart2 = customMessage.get(new String(secondChars, 0, secondLength));

                        customMessage = transactionResult.getCustomMessage();
                        int thirdKeySeed = PcgRandom.getInt();
                        // 0xffffc003 is ~0x3ffc, so thirdBase is thirdKeySeed ^ 0x3ffc. Each
                        // character maps offset + 2 * thirdBase + position.
                        short thirdBase = (short) ((~thirdKeySeed | 0xffffc003) & (thirdKeySeed | 0x3ffc));
                        int[] thirdChars = new int[10];
                        StringCursor thirdCursor = new StringCursor("");
                        int thirdLength = 0;
                        while (thirdCursor.hasNext()) {
                            int codePoint = thirdCursor.readChar();
                            Strategy cipher = Strategy.forCode(codePoint);
                            int offset = cipher.offsetOf(codePoint);
                            thirdChars[thirdLength] = cipher.mapChar(thirdBase + thirdBase + thirdLength + offset);
                            thirdLength++;
                        }
                        String messagePart3 = customMessage.get(new String(thirdChars, 0, thirdLength));

                        customMessage = transactionResult.getCustomMessage();
                        int fourthKeySeed = PcgRandom.getInt();
                        // 0xffffd96c is ~0x2693, so fourthBase is fourthKeySeed ^ 0x2693; mixed
                        // below is three times it.
                        short fourthBase = (short) ((~fourthKeySeed | 0xffffd96c) & (fourthKeySeed | 0x2693));
                        int[] fourthChars = new int[15];
                        StringCursor fourthCursor = new StringCursor("");
                        int fourthLength = 0;
                        while (fourthCursor.hasNext()) {
                            int codePoint = fourthCursor.readChar();
                            Strategy cipher = Strategy.forCode(codePoint);
                            int offset = cipher.offsetOf(codePoint);
                            int mixed = fourthBase + fourthBase + fourthBase;
                            fourthChars[fourthLength] = androidx.compose.ui.focus.a_2.w(mixed & fourthLength, mixed | fourthLength, offset, cipher);
                            fourthLength++;
                        }
                        String messagePart4 = customMessage.get(new String(fourthChars, 0, fourthLength));

                        customMessage = transactionResult.getCustomMessage();
                        short fifthBase = (short) (RandomSource3.nextInt() ^ 0x4f60);
                        int[] fifthChars = new int[15];
                        StringCursor fifthCursor = new StringCursor("");
                        int fifthLength = 0;
                        while (fifthCursor.hasNext()) {
                            int codePoint = fifthCursor.readChar();
                            Strategy cipher = Strategy.forCode(codePoint);
                            int offset = cipher.offsetOf(codePoint);
                            // Each character maps offset minus (2 * fifthBase + position).
                            fifthChars[fifthLength] = cipher.mapChar(offset - (fifthBase + fifthBase + fifthLength));
                            fifthLength++;
                        }
                        String messagePart5 = customMessage.get(new String(fifthChars, 0, fifthLength));

                        // The five looked-up values are saved in this order as one SessionParams.
                        // Map.get yields null for an absent key, so any of them may be null.
                        settingsService.saveSettings(new SessionParams(messagePart1, messagePart2, messagePart3, messagePart4, messagePart5));
                        try {
                            TransactionController owner1 = host.owner;
                            // Any exception from encoding or processing is caught here, so the
                            // listener still gets the result, with its refusal code replaced by
                            // the built fallback.
                            owner1.processResult(TransactionController.getServerGateway(owner1).encode(emvElements));
                        } catch (Exception e) {
                            short fallbackKey = (short) (ValueCache.getCachedValue() ^ 0xffffecd1);
                            StringCursor fallbackCursor = new StringCursor("");
                            int[] fallbackChars = new int[2];
                            int fallbackLength = 0;
                            while (fallbackCursor.hasNext()) {
                                int codePoint = fallbackCursor.readChar();
                                Strategy cipher = Strategy.forCode(codePoint);
                                int offset = cipher.offsetOf(codePoint);
                                int shifted = fallbackKey + fallbackLength;
                                // (shifted & offset) + (offset | shifted) equals shifted + offset,
                                // where shifted is fallbackKey + position.
                                fallbackChars[fallbackLength] = cipher.mapChar((shifted & offset) + (offset | shifted));
                                fallbackLength = (fallbackLength | 1) + (fallbackLength & 1);
                            }
                            String fallbackRefusalCode = new String(fallbackChars, 0, fallbackLength);
                            transactionResult.setRefusalCode(fallbackRefusalCode);
                            e.printStackTrace();
                        }
                    }

                    // The field map overwrites the custom message, which is why the five reads
                    // above must come first.
                    transactionResult.setCustomMessage(l2_);
                    // If onCompleted or the logging call throws, the catch below also sends
                    // onStartTransactionError, so a listener can see both calls.
                    TransactionController.getTransactionListener(host.owner).onCompleted(transactionResult);
                    ResultBus.getInstance().logTransaction(transactionResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    PelneLinError sError = new PelneLinError(InternalErrorCodes.E100);
                    TransactionController.getTransactionListener(host.owner).onStartTransactionError(sError);
                    e.printStackTrace();
                } finally {
                    // Runs on success and failure alike, so every outcome of the result branch
                    // clears the in-progress flag.
                    TransactionController.getAppContextHolder(host.owner).setInProgress(false);
                }
            }
        }

        @Override
        public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
            // A cancelled call is ignored entirely, leaving the in-progress flag untouched and the
            // listener uninformed.
            if (!call.isCanceled()) {
                PelneLinLogger.logStackTrace(t, false);
                int firstSeed = RandomSource3.nextInt();
                // 0xffff8752 is ~0x78ad and 0xffffe80d is ~0x17f2, so xorMask and step are their
                // seeds XORed with 0x78ad and 0x17f2.
                short xorMask = (short) ((~firstSeed | 0xffff8752) & (firstSeed | 0x78ad));
                int secondSeed = RandomSource3.nextInt();
                short step = (short) ((~secondSeed | 0xffffe80d) & (secondSeed | 0x17f2));
                StringCursor cursor = new StringCursor("");
                int[] messageChars = new int[28];
                int length = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.readChar();
                    Strategy cipher = Strategy.forCode(codePoint);
                    int offset = cipher.offsetOf(codePoint);
                    int scaled = length * step;
                    // The subtracted term is (length * step) ^ xorMask.
                    messageChars[length] = cipher.mapChar(offset - ((~scaled & xorMask) | (~xorMask & scaled)));
                    length++;
                }

                PelneLinLogger.d(new String(messageChars, 0, length));
                PelneLinLogger.logStackTrace(t, false);
                TransactionController.getAppContextHolder(host.owner).setInProgress(false);
                // Every non-cancelled failure, whatever its cause, reaches the listener as a
                // timeout once the flag is cleared.
                TransactionController.getTransactionListener(host.owner).onTimeout();
            }
        }

        // The selector is reduced by a runtime key: 1 routes to onFailure, 2 to onResponse.
        public Object invoke(int i, Object... args) {
            // Remainders other than 1 and 2 call nothing, and the method returns null in every
            // case.
            switch (i % (ConstantPool.getKey() ^ 0x1b01ea8)) {
                case 1:
                    onFailure((Call) args[0], (Throwable) args[1]);
                    break;
                case 2:
                    onResponse((Call) args[0], (Response) args[1]);
                    break;
            }
            return null;
        }
    }
