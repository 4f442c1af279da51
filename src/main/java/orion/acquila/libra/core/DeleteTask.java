/*
 * Runs on another thread to store one CachedData record in PelneLinDatabase, then wakes whoever
 * waits on the shared lock. The Context for the database comes from a reflective call made on
 * AppContextHolder.context. Completion is signalled by setting doneFlag[0] to true and calling
 * notifyAll while holding lock, so a waiter should check the flag in a loop under the same lock.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

public class DeleteTask implements Runnable {
   final Object lock;
   /**
    * A one-element array shared with the waiting thread; only element 0 is written, and only after
    * the insert returns.
    */
   final boolean[] doneFlag;
   final CachedData record;
   final TaskOwner store;

   public DeleteTask(TaskOwner store, CachedData record, Object lock, boolean[] doneFlag) {
      this.store = store;
      this.record = record;
      this.lock = lock;
      this.doneFlag = doneFlag;
   }

   @Override
   public void run() {
      // Only a selector whose remainder is 995 does the insert; any other remainder returns
      // without touching the database or the flag.
      runTask(75842);
   }

   public Object dispatch(int n, Object... args) {
      return runTask(n, args);
   }

   private Object runTask(int n, Object... args) {
      try {
         switch (n % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 995: {
               Context ctx = AppContextHolder.context;
               // the class and method names are decoded at runtime and resolved by reflection
               short classKey = (short) (KeyTable.getKeyInt() ^ 0x3991);
               int[] classValues = new int[23];
               CharCursor2 classEnc = new CharCursor2("");
               int k = 0;
               while (classEnc.hasNext()) {
                  int c = classEnc.readChar();
                  CharDecoder2 decoder = CharDecoder2.forCode(c);
                  int v = decoder.offsetOf(c);
                  classValues[k] = decoder.mapChar(v - (classKey + classKey + classKey + k));
                  k++;
               }
               Class<?> cls = a_2.g(classValues, 0, k);

               short methodKey = (short) (MersenneTwister.nextInt() ^ 0x2553);
               int[] methodValues = new int[21];
               CharCursor2 methodEnc = new CharCursor2("");
               int m = 0;
               while (methodEnc.hasNext()) {
                  int c = methodEnc.readChar();
                  CharDecoder2 decoder = CharDecoder2.forCode(c);
                  int v = decoder.offsetOf(c);
                  int doubled = methodKey + methodKey;
                  methodValues[m] = a_2.w(doubled & m, doubled | m, v, decoder);
                  m++;
               }
               Method getterMethod = a_2.x(methodValues, 0, m, cls, null);

               try {
                  getterMethod.setAccessible(true);
                  ctx = (Context) getterMethod.invoke(ctx);
               } catch (InvocationTargetException e) {
                  // The wrapped cause is thrown so that callers see the invoked method's own
                  // exception rather than the reflection wrapper.
                  throw e.getCause();
               }

               // The record is written with insertCachedData; if this or any earlier step throws,
               // the flag stays false and no notify is sent.
               PelneLinDatabase.getInstance(ctx).getPelneLinDao().insertCachedData(this.record);
               synchronized (this.lock) {
                  this.doneFlag[0] = true;
                  this.lock.notifyAll();
                  return null;
               }
            }
            default: {
               return null;
            }
         }
      } catch (Throwable t) {
         // Any Throwable, checked ones included, leaves run unwrapped through rethrow.
         throw rethrow(t);
      }
   }

   /**
    * Throws t as the inferred unchecked type E, so checked exceptions pass without a throws
    * clause. The RuntimeException return type only lets callers write throw rethrow(t); the method
    * never returns.
    */
   private static <E extends Throwable> RuntimeException rethrow(Throwable t) throws E {
      throw (E) t;
   }

   /**
    * Writes value in big-endian order, which is ByteBuffer's default. For example, 258 becomes {0,
    * 0, 1, 2}, and -1 becomes four bytes of 0xFF.
    */
   public static byte[] intToBytes(int value) {
      ByteBuffer buff = ByteBuffer.allocate(4);
      buff.putInt(value);
      return buff.array();
   }
}
