/*
 * Retrofit callback for a RequestInfo request. onFailure and onResponse forward their arguments
 * through dispatch to handleEvent, where the index's remainder modulo a key-derived divisor
 * selects the failure or the response branch. A failure on a call that was not cancelled is
 * logged, and its exception class name is then compared with a decoded name. A match is sent to
 * the listener as a status report; any other exception becomes an E101 error. A successful
 * response with a body is handed to the owner's executor as a PermissionSyncTask; otherwise the
 * error body is parsed and reported as a status.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseCallback4 implements Callback<RequestInfo>
{
    /**
     * Receives the status and error reports from both branches.
     */
    final OperationListener listener;
    /**
     * Supplies the executor that runs the follow-up task after a successful response.
     */
    final HostManager owner;

    // routes the call by the remainder of the index
    private Object handleEvent(int idx, Object... args)
    {
        switch(idx % (0x1b01ea8 ^ ConstantPool.getKey()))
        {
            case 1:
            {
                Throwable throwable = ((Throwable)args[1]);
                Call call = ((Call)args[0]);
                // Cancelled calls are ignored entirely, with no logging and no listener call.
                if(!call.isCanceled())
                {
                    PelneLinLogger.logStackTrace(throwable, false);
                    String className = throwable.getClass().getName();
                    // decode the obfuscated text to compare against
                    short base = (short) (ConstantPool.getKey() ^ 0x1a9a);
                    short offset = (short) (ConstantPool.getKey() ^ 0x5130);
                    int[] expected = new int[40];
                    CharCursor2 cursor = new CharCursor2("");
                    int length = 0;
                    while (cursor.hasNext())
                    {
                        int code = cursor.readChar();
                        CharDecoder2 decoder = CharDecoder2.forCode(code);
                        // Each expected character comes from its decoder's offset plus two
                        // key-derived values and its position; only the first length entries are
                        // compared.
                        expected[length] = decoder.mapChar(decoder.offsetOf(code) + base + length + offset);
                        length++;
                    }
                    // On a match, a decoded prefix plus the class name is logged as an error. The
                    // listener then gets status 15, 15 with the class name and a decoded suffix.
                    if(a_2.t(0, length, className, expected))
                    {
                        StringBuilder builder = new StringBuilder();
                        short mask = (short) (~KeyTable.getKey() ^ 0x431a);
                        int[] prefixChars = new int[78];
                        CharCursor2 prefixCursor = new CharCursor2("");
                        int prefixLength = 0;
                        while (prefixCursor.hasNext())
                        {
                            int code = prefixCursor.readChar();
                            CharDecoder2 decoder = CharDecoder2.forCode(code);
                            // Prefix characters are mapped through PathIndexUtil.combine, which
                            // takes a KeyTable-derived mask three times, the position and the
                            // decoder offset.
                            prefixChars[prefixLength] = decoder.mapChar(PathIndexUtil.combine(mask, mask, mask, prefixLength, decoder.offsetOf(code)));
                            prefixLength++;
                        }
                        builder.append(new String(prefixChars, 0, prefixLength));
                        builder.append(throwable.getClass().getName());
                        PelneLinLogger.e(builder.toString(), false);
                        listener.onStatus(15, 15, (throwable.getClass().getName()) + ((NameDecoder.decodeText("", (short) (MersenneTwister.nextInt() ^ 0x3971), (short) (MersenneTwister.nextInt() ^ 0x65ee)))));
                    }
                    else
                    {
                        // Any other exception also has its stack trace logged here and is reported
                        // as E101 with its localized message, which can be null.
                        PelneLinLogger.logStackTrace(throwable, false);
                        listener.onError(InternalErrorCodes.E101, throwable.getLocalizedMessage());
                    }
                }
                break;
            }
            case 2:
            {
                ApiError apiError;
                Response response = ((Response)args[1]);
                Call call = ((Call)args[0]);
                RequestInfo requestInfo = (RequestInfo) response.body();
                // body() is null for unsuccessful responses, so both conditions are checked before
                // the body is used.
                if(response.isSuccessful() && requestInfo != null)
                {
                    // The sync work is submitted to the owner's executor and receives this
                    // callback together with the response body.
                    HostManager.executorOf(owner).submit(new PermissionSyncTask(this, requestInfo));
                }
                else
                {
                    // The error body is mapped to an ApiError, whose sub-code, code and message go
                    // to onStatus in that order.
                    apiError = ApiErrorMapper.parseErrorBody(response);
                    listener.onStatus(apiError.getErrorSubCode(), apiError.getErrorCode(), apiError.getMessage());
                }
                break;
            }
        }
        return null;
    }

    public Object dispatch(int idx, Object... args)
    {
        return this.handleEvent(idx, args);
    }

    @Override
    public void onFailure(Call<RequestInfo> call, Throwable throwable)
    {
        dispatch(121474, call, throwable);
    }

    @Override
    public void onResponse(Call<RequestInfo> call, Response<RequestInfo> response)
    {
        dispatch(44174, call, response);
    }

    public ResponseCallback4(HostManager hostManager, OperationListener operationListener)
    {
        owner = hostManager;
        listener = operationListener;
    }
}
