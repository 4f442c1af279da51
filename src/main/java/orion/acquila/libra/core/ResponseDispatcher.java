package orion.acquila.libra.core;

import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.results.TransactionResult;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

public class ResponseDispatcher implements OperationListener {
    final TransactionResponseHandler context;
    final TransactionResult result;

    public ResponseDispatcher(TransactionResponseHandler context, TransactionResult result) {
        this.context = context;
        this.result = result;
    }

    private Object handleEvent(int opcode, Object... args) {
        switch (opcode % (0x1B_01_EA_8 ^ ConstantPool.getKey())) {
            case 624: {
                InternalErrorCodes code = (InternalErrorCodes) args[0];
                String message = (String) args[1];

                PelneLinError error = new PelneLinError();
                error.setErrorCode(code);
                error.setInternalErrorMessage(message);

                TransactionResult result = new TransactionResult();
                result.setTransactionError(error);
                context.customListener.onGetCustomResponse(this.result);
                return null;
            }
            case 861: {
                int sdkitPosErrorCode = (int) args[0];
                int status = (int) args[1];
                String message = (String) args[2];

                PelneLinError error = new PelneLinError();
                error.setErrorCode(ApiErrorMapper.mapErrorCode(sdkitPosErrorCode, status));

                TransactionResult result = new TransactionResult();
                result.setTransactionError(error);
                context.customListener.onGetCustomResponse(this.result);
                return null;
            }
            case 629: {
                Object data = args[0];
                context.customListener.onGetCustomResponse(this.result);
                return null;
            }
            default:
                break;
        }
        return null;
    }

    @Override
    public void onError(InternalErrorCodes code, String errorMessage) {
        handleEvent(107_373, code, errorMessage);
    }

    @Override
    public void onSuccess2(Object data) {
        handleEvent(118_421, data);
    }

    @Override
    public void onStatus(int sdkitPosErrorCode, int status, String message) {
        handleEvent(46_260, sdkitPosErrorCode, status, message);
    }

    public Object userInvoke(int opcode, Object... args) {
        return handleEvent(opcode, args);
    }
}
