package orion.acquila.libra.core;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public class ConsoleLogClient extends WebChromeClient {
  final FirebaseSessionManager owner;

  public ConsoleLogClient(FirebaseSessionManager fcmRegistrationHandler) {
    this.owner = fcmRegistrationHandler;
  }

  private Object dispatcher(int code,Object ... objects){
    switch (code % (ConstantPool.getKey() ^ 0x1b01ea8)) {
      case 3:
        ConsoleMessage consoleMessage = (ConsoleMessage) objects[0];
        return Boolean.TRUE;
    }
  return null;
  }



  public Object dispatchCall(int code,Object ... objects){
   return dispatcher(code,objects);
  }

  @Override
  public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
    return (Boolean)dispatchCall(47856,consoleMessage);
  }
}
