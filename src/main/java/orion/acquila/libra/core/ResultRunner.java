package orion.acquila.libra.core;

public final class ResultRunner implements Runnable {


  public final UiDispatcher owner;

  public ResultRunner(UiDispatcher uiDispatcher) {
    this.owner = uiDispatcher;
  }

  private Object dispatchRun(int code,Object ... objects){
    switch (code % (ConstantPool.getKey() ^ 0x1b01ea8)) {
      case 995:
        UiDispatcher.finish(owner);
        break;
    }
    return null;
  }


  @Override
  public final void run() {
    dispatchRun(34124);
  }

  public Object dispatchCall(int code,Object ... objects){
    return dispatchRun(code,objects);
  }


}
