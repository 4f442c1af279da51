package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TimeoutHandler implements Runnable {
  final HandlerTask service;
  public TimeoutHandler(HandlerTask timeoutHandler) {
    service = timeoutHandler;
  }

  private Object dispatchRun(int code,Object... objects) {
    switch (code % (ConstantPool.getKey() ^ 0x1b01ea8)) {
      case 995:
        String simpleName = getClass().getSimpleName();
        int key = ConstantPool.getKey();
        short mask = (short) ((~key | 0xffffa331) & (key | 0x5cce));
        int[] codes = new int[21];
        CharStream stream = new CharStream("");
        int length = 0;
        // decodes the log message character by character
        while (stream.hasNext()) {
          int ch = stream.next();
          CharMapper mapper = CharMapper.forChar(ch);
          codes[length] = mapper.fromValue(mapper.toValue(ch) - (mask ^ length));
          // adds one to length using carry propagation
          int carry = 1;
          while (carry != 0) {
            int sum = length ^ carry;
            carry = (length & carry) << 1;
            length = sum;
          }
        }
        PelneLinLogger.e(simpleName, new String(codes, 0, length));
        service.service.deliverResponse(new byte[0]);
        KernelSession.getListener().onL2ResponseTimeout();
        break;
    }
    return null;
  }

  public static byte[] invokeBytes(long value, int size) throws Throwable {
    int key = ConstantPool.getKey();
    short base = (short) (SaltTable.getKey() ^ 0x301d);
    short step = (short) ((~key & 0x1b064d1 | 0xfe4f9b2e & key) ^ SaltTable.getKey());
    int[] codes = new int[25];
    CharStream stream = new CharStream("");
    int count = 0;
    while (stream.hasNext()) {
      int ch = stream.next();
      CharMapper mapper = CharMapper.forChar(ch);
      int decoded = mapper.toValue(ch);
      int offset = count * step;
      codes[count] = mapper.fromValue(decoded - ((~offset | ~base) & (offset | base)));
      count = (count | 1) + (count & 1);
    }
    Class<?> targetClass = a_2.g(codes, 0, count);
    Class<?>[] parameterTypes = {long.class, int.class};
    int argKey = MaskTable.getKey();
    Object[] args = new Object[(~argKey | 0x3ae55866) & (0xc51aa799 | argKey)];
    args[0] = value;
    args[1] = size;
    int nameKey = OffsetTable.getKey() ^ 0x690e16f6;
    int shiftKey = ShiftTable.getKey();
    Method declaredMethod = targetClass.getDeclaredMethod(NameDecoder.decode("", (short) (nameKey & ~shiftKey | ~nameKey & shiftKey)), parameterTypes);
    Object result;
    try {
      declaredMethod.setAccessible(true);
      result = declaredMethod.invoke(null, args);
    } catch (InvocationTargetException e) {
      throw e.getCause();
    }
    return (byte[]) result;
  }

  public Object dispatchCall(int code,Object... objects){
    return dispatchRun(code,objects);
  }


  @Override
  public void run() {
    dispatchCall(30443);
  }
}
