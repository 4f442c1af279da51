package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

public final class ErrorRunner implements Runnable {
  public static byte STATE = 1;
  public static int HEADER_SIZE = 12;
  public static int BLOCK_SIZE = 24;
  public final InternalErrorCodes code;
  public final String message;
  public final UiDispatcher owner;

  public ErrorRunner(UiDispatcher uiDispatcher, InternalErrorCodes internalErrorCodes, String str) {
    owner = uiDispatcher;
    code = internalErrorCodes;
    message = str;
  }

  private Object dispatch(int code,Object ...objects){
    switch (code % (ConstantPool.getKey() ^ 0x1b01ea8)) {
      case 995:
        final UiDispatcher target = owner;
        UiDispatcher.reportErrorTo(target, this.code, message);
        break;
    }
    return null;
  }

  @Override
  public final void run() {
    dispatch(90566);
  }

  public Object dispatchCall(int code, Object ... objects) {
    return dispatch(code, objects);
  }
}
