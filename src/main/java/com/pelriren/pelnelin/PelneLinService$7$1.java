/*
 * Turns receipt-data operation callbacks into calls on the caller's listener. Errors become
 * PelneLinError objects, and a receipt response becomes a map from each field's tag to its text
 * value.
 */
package com.pelriren.pelnelin;

import com.pelriren.pelnelin.model.request.FieldFormat;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.util.HashMap;
import java.util.List;

import orion.acquila.libra.core.ApiErrorMapper;
import orion.acquila.libra.core.CodecUtil;
import orion.acquila.libra.core.ConstantPool;
import orion.acquila.libra.core.OperationListener;
import orion.acquila.libra.core.ReceiptResponse;
import orion.acquila.libra.core.TagValue;

class PelneLinService$7$1 implements OperationListener {
    public PelneLinService$7$1(PelneLinService$7 self) {
        this.self = self;
    }

    private Object handle(int what, Object... args) {
        switch (what % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 624: {
                // This branch keeps the internal code as given and sets no raw code or subcode.
                InternalErrorCodes errorCodes = (InternalErrorCodes) args[0];
                String message = (String) args[1];
                PelneLinError error = new PelneLinError();
                error.setErrorCode(errorCodes);
                error.setInternalErrorMessage(message);
                this.self.receiptDataListener.onGetReceiptDataError(error);
                break;
            }
            case 629: {
                ReceiptResponse response = (ReceiptResponse) args[0];
                // Each response gets a new map, so a response with no fields delivers an empty
                // map.
                HashMap<String, String> map = new HashMap<String, String>();
                List<TagValue> customList = response.getFields();
                for (TagValue jo : customList) {
                    String value = "";
                    // Hex-formatted fields are converted to text before being returned.
                    if (jo.getFieldFormat() == FieldFormat.HEX) {
                        value = CodecUtil.hexToText(jo.getValue());
                    } else {
                        value = jo.getValue();
                    }
                    // HashMap.put replaces an existing value, so when two fields share a tag the
                    // later one in the list wins.
                    map.put(jo.getTag(), value);
                }
                this.self.receiptDataListener.onGetReceiptData(map);
                break;
            }
            case 861: {
                int errorCode = (Integer) args[0];
                int subCode = (Integer) args[1];
                String msg = (String) args[2];
                PelneLinError error = new PelneLinError();
                // The public code is mapped from the raw pair, and the raw code, subcode and
                // message are kept for the listener.
                error.setErrorCode(ApiErrorMapper.mapErrorCode(errorCode, subCode));
                error.setInternalErrorCode(errorCode);
                error.setInternalErrorSubCode(subCode);
                error.setInternalErrorMessage(msg);
                this.self.receiptDataListener.onGetReceiptDataError(error);
                break;
            }
        }
        return null;
    }

    @Override
    public void onError(InternalErrorCodes errorCode, String msg) {
        handle(49704, errorCode, msg);
    }

    @Override
    public void onSuccess2(Object response) {
        handle(21488, response);
    }

    @Override
    public void onStatus(int arg1, int arg2, String msg) {
        handle(41352, arg1, arg2, msg);
    }

    /**
     * The enclosing task, through which each branch reaches the receipt-data listener.
     */
    final PelneLinService$7 self;

    public Object dispatch(int what, Object... args) {
        return handle(what, args);
    }
}
