/*
 * Holds the kernel format string read from the JSON key "KernelFormat", and checks whether an
 * AlgorithmKind is one of the accepted architectures. The field is reached through accessField,
 * keyed by a selector constant reduced modulo a ConstantPool key.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

public class KernelConfig {
   @Json(
      name = "KernelFormat"
   )
   private String kernelFormat;

   private Object accessField(int n, Object... args) {
      switch (n % (ConstantPool.getKey() ^ 0x1b01ea8)) {
         case 1: {
            return kernelFormat;
         }
         case 2: {
            kernelFormat = (String) args[0];
            return null;
         }
         default: {
            return null;
         }
      }
   }

   /**
    * Returns true only for X86, X86_64 and ARM; every other constant gives false, and a null
    * format throws NullPointerException from the enum switch.
    */
   public static boolean isKnownFormat(AlgorithmKind format) {
      switch (format) {
         case X86:
         case X86_64:
         case ARM: {
            return true;
         }
         default: {
            return false;
         }
      }
   }

   public void setKernelFormat(String val) {
      accessField(49082, val);
   }

   public String getKernelFormat() {
      return (String) accessField(46627);
   }

   public Object dispatch(int n, Object... args) {
      return accessField(n, args);
   }
}
