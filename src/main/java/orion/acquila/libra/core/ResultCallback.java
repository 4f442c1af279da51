/*
 * Handles the reply to a receipt request made through Retrofit and reports it to an
 * OperationListener. Both Retrofit entry points forward to handleCallback, which branches on a
 * selector constant reduced modulo a ConstantPool key. A failed call becomes a status event or an
 * E101 error. A successful reply goes to onSuccess2. An error reply is parsed and handed to the
 * HostManager's processor, together with the session and request ids.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResultCallback implements Callback<ReceiptResponse> {
   final String requestId;
   /**
    * Used only on the error path, to reach the processor that handles parsed API errors.
    */
   final HostManager client;
   /**
    * Receives every outcome, either directly in this class or through the processor's handleError.
    */
   final OperationListener listener;
   final String sessionId;

   public ResultCallback(HostManager client, OperationListener listener, String sessionId, String requestId) {
      this.client = client;
      this.listener = listener;
      this.sessionId = sessionId;
      this.requestId = requestId;
   }

   @Override
   public void onResponse(Call<ReceiptResponse> call, Response<ReceiptResponse> response) {
      handleCallback(31904, call, response);
   }

   @Override
   public void onFailure(Call<ReceiptResponse> call, Throwable t) {
      handleCallback(100615, call, t);
   }

   /**
    * Takes the same argument layout as the Retrofit methods: a Call first, then a Throwable or a
    * Response.
    */
   public Object dispatch(int n, Object... args) {
      return handleCallback(n, args);
   }

   private Object handleCallback(int n, Object... args) {
      Call<ReceiptResponse> token;
      Response<ReceiptResponse> response;
      switch (n % (ConstantPool.getKey() ^ 0x1b01ea8)) {
         // Expects a Call and a Throwable, the pair that onFailure passes; a cancelled call is
         // ignored.
         case 1: {
            token = (Call) args[0];
            Throwable t = (Throwable) args[1];
            if (!token.isCanceled()) {
               PelneLinLogger.logStackTrace(t, false);
               String name = t.getClass().getName();
               short nameKey = (short) (RandomSource3.nextInt() ^ 0x3621);
               int[] nameValues = new int[40];
               CharCursor2 nameEnc = new CharCursor2("");
               int k = 0;
               while (nameEnc.hasNext()) {
                  int c = nameEnc.readChar();
                  CharDecoder2 decoder = CharDecoder2.forCode(c);
                  int v = decoder.offsetOf(c);
                  short[] table = ReceiverRegistrar.keyTable;
                  short mask = table[k % table.length];
                  // Each char is shifted down by an entry of ReceiverRegistrar.keyTable, cycled by
                  // k, XORed with nameKey plus k.
                  nameValues[k] = decoder.mapChar(v - (mask ^ (nameKey + k)));
                  k++;
               }
               // When a_2.t accepts the exception's class name against the decoded values, the
               // failure is reported as a status. Otherwise it becomes an E101 error carrying the
               // localized message, which may be null.
               if (a_2.t(0, k, name, nameValues)) {
                  StringBuilder builder = new StringBuilder();
                  short firstKey = (short) (RandomSource3.nextInt() ^ 0x2ffd);
                  short secondKey = (short) (RandomSource3.nextInt() ^ 0x6e4);
                  int[] messageValues = new int[78];
                  CharCursor2 messageEnc = new CharCursor2("");
                  int m = 0;
                  while (messageEnc.hasNext()) {
                     int c = messageEnc.readChar();
                     CharDecoder2 decoder = CharDecoder2.forCode(c);
                     messageValues[m] = a_2.y(firstKey, m, decoder.offsetOf(c), secondKey, decoder);
                     m++;
                  }
                  PelneLinLogger.e(builder.append(new String(messageValues, 0, m)).append(t.getClass().getName())
                        .toString(), false);
                  String errorName = t.getClass().getName();
                  short suffixKey = (short) (MersenneTwister.nextInt() ^ 0x79a8);
                  int suffixSeed = MersenneTwister.nextInt();
                  // Both numeric arguments are 15, and the text is the exception class name
                  // followed by a decoded suffix.
                  listener.onStatus(15, 15,
                        errorName + TextDecoder.decode("", suffixKey, (short) (suffixSeed ^ 0xa6c)));
               } else {
                  PelneLinLogger.logStackTrace(t, false);
                  listener.onError(InternalErrorCodes.E101, t.getLocalizedMessage());
               }
            }
            break;
         }
         // Expects a Call and a Response, the pair that onResponse passes.
         case 2: {
            token = (Call) args[0];
            response = (Response) args[1];
            ReceiptResponse result = response.body();
            // A successful status with a null body is treated like an error reply.
            if (response.isSuccessful() && result != null) {
               listener.onSuccess2(result);
            } else {
               ApiError error = ApiErrorMapper.parseErrorBody(response);
               // The ids go in as sessionId first and requestId second, and ErrorType.RESULT tags
               // the error as coming from this request.
               ArrayList<Object> params = new ArrayList();
               params.add(sessionId);
               params.add(requestId);
               HostManager.processorOf(client).handleError(error, ErrorType.RESULT, params, listener);
            }
         }
      }

      // Every branch returns null; case 2 is the last case, so it needs no break.
      return null;
   }
}
