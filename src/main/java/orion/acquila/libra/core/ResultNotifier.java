package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

public class ResultNotifier implements OperationListener {
  final DispatchOwner host;
  final ErrorListener callback;

  public ResultNotifier(DispatchOwner dispatchOwner, ErrorListener iKernelListener) {
    host = dispatchOwner;
    callback = iKernelListener;
  }

  private static void reportWithCode(ErrorListener listener, int i, int i2, String str) {
    dispatch(87122, listener, Integer.valueOf(i), Integer.valueOf(i2), str);
  }

  private static void flush(ErrorListener listener) {
    dispatch(34364, listener);
  }

  private static void reportFailure(ErrorListener listener, InternalErrorCodes internalErrorCodes, String str) {
    dispatch(40498, listener, internalErrorCodes, str);
  }

  public static void reportCode(ErrorListener listener, int i, int i2, String str) {
    dispatch(103070, listener, Integer.valueOf(i), Integer.valueOf(i2), str);
  }

  public static void complete(ErrorListener listener) {
    dispatch(90799, listener);
  }

  public static void failNotify(ErrorListener listener, InternalErrorCodes internalErrorCodes, String str) {
    dispatch(44175, listener, internalErrorCodes, str);
  }

  public static Object dispatch(int code,Object ... objects) {
    switch (code % (ConstantPool.getKey() ^ 0x1b01ea8)) {
      case 1:
        ErrorListener iKernelListener = (ErrorListener) objects[0];
        flush(iKernelListener);
        break;
      case 2:
        ErrorListener ikernelListener2 = (ErrorListener) objects[0];
        int intValue = (Integer) objects[1];
        int intValue2 = (Integer) objects[2];
        String str = (String) objects[3];
        reportWithCode(ikernelListener2, intValue, intValue2, str);
        break;
      case 3:
        ErrorListener ikernelListener3 = (ErrorListener) objects[0];
        InternalErrorCodes internalErrorCodes = (InternalErrorCodes) objects[1];
        String str2 = (String) objects[2];
        reportFailure(ikernelListener3, internalErrorCodes, str2);
        break;
      case 5:
        ErrorListener ikernelListener4 = (ErrorListener) objects[0];
        int intValue3 = (Integer) objects[1];
        int intValue4 = (Integer) objects[2];
        String str3 = (String) objects[3];
        ikernelListener4.onProgress(intValue3, intValue4, str3);
        break;
      case 7:
        ErrorListener ikernelListener5 = (ErrorListener) objects[0];
        InternalErrorCodes internalErrorCodes2 = (InternalErrorCodes) objects[1];
        String str4 = (String) objects[2];
        ikernelListener5.onError(internalErrorCodes2, str4);
        break;
      case 8:
        ErrorListener ikernelListener6 = (ErrorListener) objects[0];
        ikernelListener6.onResult(null, ResultState.DONE);
        break;
    }
    return null;
  }

  public Object dispatchCall(int code,Object ... objects) {
    switch (code % (ConstantPool.getKey() ^ 0x1b01ea8)) {
      case 624:
        InternalErrorCodes internalErrorCodes = (InternalErrorCodes) objects[0];
        String str = (String) objects[1];
        DispatchOwner.postToMainThread(host, new ErrorReporter3(callback, internalErrorCodes, str));
        break;
      case 629:
        Object obj = (Object) objects[0];
        DispatchOwner.postToMainThread(host, new TaskRunner4(callback));
        break;
      case 861:
        int intValue = (Integer) objects[0];
        int intValue2 = (Integer) objects[1];
        String str2 = (String) objects[2];
        DispatchOwner.postToMainThread(host, new PaymentTask(callback, intValue, intValue2, str2));
        break;
    }
    return null;
  }


  @Override
  public void onError(InternalErrorCodes code, String message) {
    dispatchCall(119643,code,message);
  }

  @Override
  public void onSuccess2(Object result) {
    dispatchCall(34985, result);
  }

  @Override
  public void onStatus(int statusCode, int resultCode, String text) {
   dispatchCall(51168,statusCode, resultCode, text);
  }
}
