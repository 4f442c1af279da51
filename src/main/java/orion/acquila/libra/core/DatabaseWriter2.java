package orion.acquila.libra.core;

import android.content.Context;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DatabaseWriter2 implements Runnable{
  final TaskOwner target;
  final boolean success;
  final Object lock;
  final boolean[] doneFlag;

  public DatabaseWriter2(TaskOwner transactionSaver, boolean z, Object obj, boolean[] zArr) {
    target = transactionSaver;
    success = z;
    lock = obj;
    doneFlag = zArr;
  }

  private Object dispatchRun(int code,Object ... objects) {
    try {
      switch (code % (ConstantPool.getKey() ^ 0x1b01ea8)) {
        case 995:
          int seed = SeedTable.getKey();
          short mask = (short) (~seed & 0x4b07 | ~0x4b07 & seed);
          int[] codes = new int[65];
          CharStream stream = new CharStream("");
          int length = 0;
          // decodes the query text character by character
          while (stream.hasNext()) {
            int ch = stream.next();
            CharMapper mapper = CharMapper.forChar(ch);
            int value = mapper.toValue(ch);
            short[] table = KeyShorts.table;
            short tableKey = table[length % table.length];
            int offset = (mask & length) + (mask | length);
            codes[length] = mapper.fromValue(value - (~tableKey & offset | ~offset & tableKey));
            length = (length | 1) + (length & 1);
          }
          String sql = new String(codes, 0, length);
          Object[] args = {success};
          SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql, args);
          Context context = AppContextHolder.context;
          int classKey1 = KeyTable.getKeyInt();
          int classKey2 = KeyTable.getKeyInt();
          Class<?> contextClass = Class.forName(StringDecoder.decodeClassName("",
              (short) ((~classKey1 | 0xffffc4d7) & (classKey1 | 0x3b28)), (short) ((~classKey2 | 0xffffe595) & (classKey2 | 0x1a6a))));
          int methodKey = MaskTable.getKey();
          Method method = contextClass.getMethod(TransactionResultHandler.decodeWithOffset("",
              (short) (~methodKey & ~0x23bb | 0x23bb & methodKey), (short) (MaskTable.getKey() ^ 0xffffc44f)), null);
          Object appContext;
          try {
            method.setAccessible(true);
            appContext = method.invoke(context, null);
          } catch (InvocationTargetException e) {
            throw e.getCause();
          }
          PelneLinDatabase.getInstance((Context) appContext).getPelneLinDao().rawExecute(query);
          synchronized (lock) {
            doneFlag[0] = true;
            lock.notifyAll();
          }
          break;
      }
      return null;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }


  @Override
  public void run() {
    dispatchCall(107744);
  }

  public Object dispatchCall(int code,Object ... objects) {
    return dispatchRun(code, objects);
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
