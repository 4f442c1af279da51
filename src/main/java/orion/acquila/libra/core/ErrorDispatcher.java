package orion.acquila.libra.core;

public final class ErrorDispatcher implements Runnable {
  public final ErrorListener dispatcher;
  public final Throwable error;

  public ErrorDispatcher(ErrorListener keyInitCallback, Throwable th) {
    this.dispatcher = keyInitCallback;
    this.error = th;
  }

  private Object dispatch(int code,Object ... objects){
    switch (code % (ConstantPool.getKey() ^ 0x1b01ea8)) {
      case 995:
        DispatchOwner.notifyFailure(dispatcher, error);
        break;
    }
    return  null;
  }

  @Override
  public final void run() {
    dispatch(16946);
  }

  public Object dispatchCall(int code,Object ... objects){
    return  dispatch(code,objects);
  }

}
