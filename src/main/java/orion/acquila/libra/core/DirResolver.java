/*
 * Resolves a directory File for a Context through a reflective method call, and reports whether
 * RootDetector's integrity check passes. resolveDir passes a fixed selector to reflectiveCall,
 * which does the work only when the selector's remainder modulo the ConstantPool key is 2.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DirResolver {
   /**
    * The result comes straight from RootDetector.verifyIntegrity, with no caching here.
    */
   public static boolean isSupported() {
      return RootDetector.verifyIntegrity();
   }

   public static File resolveDir(Context ctx) throws Throwable {
      // Returns null when the selector does not reduce to case 2, and rethrows whatever the
      // reflected method throws.
      return (File) reflectiveCall(17180, ctx);
   }

   public static Object reflectiveCall(int n, Object... args) throws Throwable {
      switch (n % (ConstantPool.getKey() ^ 0x1b01ea8)) {
         case 2: {
            Context ctx = (Context) args[0];
            // the class and method names are decoded at runtime and resolved by reflection
            short classKey = (short) (ConstantPool.getKey() ^ 0x499a);
            int[] classValues = new int[23];
            CharCursor2 classEnc = new CharCursor2("");
            int k = 0;
            while (classEnc.hasNext()) {
               int c = classEnc.readChar();
               CharDecoder2 decoder = CharDecoder2.forCode(c);
               int v = decoder.offsetOf(c);
               classValues[k] = a_2.w(classKey + classKey + classKey, k, v, decoder);
               k++;
            }
            Class<?> cls = a_2.g(classValues, 0, k);

            short methodKey = (short) (MersenneTwister.nextInt() ^ 0x48f0);
            int[] methodValues = new int[10];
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
               // The method is invoked with ctx as receiver and no arguments. Its result must be a
               // File, or the cast throws ClassCastException.
               return (File) getterMethod.invoke(ctx);
            } catch (InvocationTargetException e) {
               // Unwrapping the cause gives callers the reflected method's own exception.
               throw e.getCause();
            }
         }
         default: {
            return null;
         }
      }
   }
}
