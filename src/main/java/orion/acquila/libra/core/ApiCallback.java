/*
 * Handles the reply to an attestation request made through Retrofit and reports the outcome to the
 * owning DeviceInfoReporter2's callback. Both Retrofit entry points forward their arguments to
 * handleCallback. handleCallback picks a branch by reducing a selector constant modulo a key that
 * ConstantPool returns at runtime. A failed call is reported as a progress event or as an E101
 * error. A response must first pass a header check, and then it either asks the owner's merchant
 * for a token with the returned nonce or hands the nonce to onInfo directly. Cancelled calls are
 * dropped without any callback.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ApiCallback implements Callback<AttestationResult> {
   /**
    * Supplies the shared listener (owner.callback) and the token requester (owner.merchant) that
    * receive every outcome.
    */
   final DeviceInfoReporter2 owner;

   public ApiCallback(DeviceInfoReporter2 r) {
      owner = r;
   }

   @Override
   public void onResponse(Call<AttestationResult> call, Response<AttestationResult> response) {
      handleCallback(109205, call, response);
   }

   @Override
   public void onFailure(Call<AttestationResult> call, Throwable t) {
      handleCallback(85891, call, t);
   }

   /**
    * Uses the same selector dispatch as the Retrofit methods, so args must be laid out as the
    * branches expect: a Call first, then a Throwable or a Response.
    */
   public Object dispatch(int n, Object... args) {
      return handleCallback(n, args);
   }

   private Object handleCallback(int n, Object... args) {
      Call<AttestationResult> call;
      Response<AttestationResult> response;
      // The branch depends on the remainder, not on the raw constant; any remainder other than 1
      // or 2 returns null and sends no callback.
      switch (n % (ConstantPool.getKey() ^ 0x1b01ea8)) {
         // Expects a Call and a Throwable, the pair that onFailure passes.
         case 1: {
            call = (Call) args[0];
            Throwable t = (Throwable) args[1];
            // A cancelled call produces no log entry and no callback.
            if (!call.isCanceled()) {
               PelneLinLogger.logStackTrace(t, false);
               String name = t.getClass().getName();
               int nameSeed = ValueCache.getCachedValue();
               // Only a throwable whose class name matches the decoded text, ignoring case, is
               // reported as progress; any other throwable becomes an E101 error.
               if (name.equalsIgnoreCase(StringDecoder4.decodeString("", (short) (nameSeed ^ 0xfffff092),
                     (short) (ValueCache.getCachedValue() ^ 0xffffdb4f)))) {
                  String simpleName = getClass().getSimpleName();
                  StringBuilder builder = new StringBuilder();
                  short messageKey = (short) (KeyTable.getKeyInt() ^ 0x7104);
                  int[] messageValues = new int[78];
                  CharCursor2 messageEnc = new CharCursor2("");
                  int k = 0;
                  while (messageEnc.hasNext()) {
                     int c = messageEnc.readChar();
                     CharDecoder2 decoder = CharDecoder2.forCode(c);
                     int v = decoder.offsetOf(c);
                     // Each char is shifted by three times the key plus its position k, so equal
                     // input chars at different positions give different outputs.
                     messageValues[k] = decoder.mapChar(v + (messageKey + messageKey + messageKey + k));
                     k++;
                  }
                  PelneLinLogger.e(simpleName,
                        builder.append(new String(messageValues, 0, k)).append(t.getClass().getName()).toString(),
                        false);
                  String errorName = t.getClass().getName();
                  int suffixSeed1 = RandomSource.nextInt2();
                  int suffixSeed2 = RandomSource.nextInt2();
                  // Progress is reported with 15 for both numeric arguments, and the text is the
                  // exception class name followed by a decoded suffix.
                  owner.callback.onProgress(15, 15,
                        errorName + Bootstrap8.decodeText("", (short) (suffixSeed1 ^ 0xffffa07d),
                              (short) (suffixSeed2 ^ 0xffff9cfc)));
               } else {
                  PelneLinLogger.logStackTrace(t, false);
                  // The localized message may be null, and it is passed on as is.
                  owner.callback.onError(InternalErrorCodes.E101, t.getLocalizedMessage());
               }
            }
            return null;
         }
         // Expects a Call and a Response, the pair that onResponse passes.
         case 2: {
            call = (Call) args[0];
            response = (Response) args[1];
            Headers headers = response.headers();
            int headerSeed1 = RandomSource3.nextInt();
            int headerSeed2 = RandomSource3.nextInt();
            String headerVal = headers.get(ElfHeader.decodeString("", (short) (headerSeed1 ^ 0x6634),
                  (short) (headerSeed2 ^ 0x74d5)));
            // The header must hold a decimal int of at least 10998. For example, "11000"
            // continues, while "10997", an empty value or a missing header ends in E133. A
            // non-numeric value makes parseInt throw NumberFormatException out of onResponse.
            if (headerVal != null && !headerVal.isEmpty() && Integer.parseInt(headerVal) >= 10998) {
               AttestationResult attestationResult = response.body();
               // A successful status with a null body falls through to the error-body branch, like
               // any failed status.
               if (response.isSuccessful() && attestationResult != null) {
                  StringBuilder nonceBuilder = new StringBuilder();
                  short nonceXor = (short) (ConstantPool.getKey() ^ 0x5ac4);
                  short nonceMul = (short) (ConstantPool.getKey() ^ 0x1c45);
                  int[] nonceValues = new int[8];
                  CharCursor2 nonceEnc = new CharCursor2("");
                  int k = 0;
                  while (nonceEnc.hasNext()) {
                     int c = nonceEnc.readChar();
                     CharDecoder2 decoder = CharDecoder2.forCode(c);
                     int v = decoder.offsetOf(c);
                     nonceValues[k] = decoder.mapChar(v - ((k * nonceMul) ^ nonceXor));
                     k++;
                  }
                  PelneLinLogger.d(nonceBuilder.append(new String(nonceValues, 0, k))
                        .append(attestationResult.getNonce()).toString());
                  StringBuilder statusBuilder = new StringBuilder();
                  short statusKey = (short) (PcgRandom.getInt() ^ 0x7ab3);
                  int[] statusValues = new int[21];
                  CharCursor2 statusEnc = new CharCursor2("");
                  int j = 0;
                  while (statusEnc.hasNext()) {
                     int c = statusEnc.readChar();
                     CharDecoder2 decoder = CharDecoder2.forCode(c);
                     int v = decoder.offsetOf(c);
                     short[] table = ReceiverRegistrar.keyTable;
                     // The amount added to each char is an entry of ReceiverRegistrar.keyTable,
                     // cycled by j modulo the table length, XORed with twice statusKey plus j.
                     statusValues[j] = decoder.mapChar((table[j % table.length] ^ (statusKey + statusKey + j)) + v);
                     j++;
                  }
                  StringBuilder statusLine = statusBuilder.append(new String(statusValues, 0, j));
                  String flagText;
                  // The status log line ends with one of two decoded flag texts, chosen by the
                  // same isSafetynetSupported flag that picks the follow-up call below.
                  if (attestationResult.isSafetynetSupported()) {
                     short flagKey = (short) (RandomSource.nextInt2() ^ 0xffffb065);
                     int[] flagValues = new int[4];
                     CharCursor2 flagEnc = new CharCursor2("");
                     int f = 0;
                     while (flagEnc.hasNext()) {
                        int c = flagEnc.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(c);
                        flagValues[f] = decoder.mapChar(decoder.offsetOf(c) - (f ^ flagKey));
                        f++;
                     }
                     flagText = new String(flagValues, 0, f);
                  } else {
                     short flagXor = (short) (SecureRng.nextInt3() ^ 0x75d2);
                     short flagMul = (short) (SecureRng.nextInt3() ^ 0x6dc6);
                     int[] flagValues = new int[5];
                     CharCursor2 flagEnc = new CharCursor2("");
                     int f = 0;
                     while (flagEnc.hasNext()) {
                        int c = flagEnc.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(c);
                        flagValues[f] = decoder.mapChar(((f * flagMul) ^ flagXor) + decoder.offsetOf(c));
                        f++;
                     }
                     flagText = new String(flagValues, 0, f);
                  }
                  PelneLinLogger.d(statusLine.append(flagText).toString());
                  if (attestationResult.isSafetynetSupported()) {
                     // With support, the nonce and the listener go to the merchant's requestToken,
                     // and onInfo is not called on this path.
                     owner.merchant.requestToken(attestationResult.getNonce(), owner.callback);
                  } else {
                     // Without support, the nonce is delivered at once, with an empty string as
                     // the second argument.
                     owner.callback.onInfo(attestationResult.getNonce(), "");
                  }
               } else {
                  ApiError error = ApiErrorMapper.parseErrorBody(response);
                  // The sub code is passed before the code, matching the order of onProgress's
                  // arguments.
                  owner.callback.onProgress(error.getErrorSubCode(), error.getErrorCode(), error.getMessage());
               }
            } else {
               owner.callback.onError(InternalErrorCodes.E133, InternalErrorCodes.E133.getDesc());
            }

            return null;
         }
         default: {
            return null;
         }
      }
   }
}
