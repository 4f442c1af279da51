/*
 * Holds an app's package name, acquirer id and version, which Moshi maps to JSON keys of the same
 * names. The class also builds per-pattern match tables for byte patterns. Every getter and setter
 * goes through accessField, which chooses the field from a selector constant reduced modulo a
 * ConstantPool key.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

public class AppInfo {
   @Json(
      name = "packageName"
   )
   private String packageName;
   @Json(
      name = "acquirerId"
   )
   private long acquirerId;
   @Json(
      name = "version"
   )
   private String version;

   /**
    * For each pattern, table[p][q] counts how many bytes ending at q have matched the pattern's
    * start in an unbroken run, and drops to 0 on any mismatch. Index 0 always stays 0. For bytes
    * {1,2,1,2,3}, q=1 gives 0, q=2 gives 1, q=3 gives 2, and q=4 compares 3 with the byte at index
    * 2 (value 1) and gives 0, so the row is [0,0,1,2,0].
    */
   public static int[][] buildFailureTable(HexBytes[] patterns) {
      int[][] table = new int[patterns.length][];

      // (p | 1) + (p & 1) equals p + 1 for any non-negative p, so the loop visits every pattern;
      // the same identity makes the update of len below add one.
      for (int p = 0; p < patterns.length; p = (p | 1) + (p & 1)) {
         byte[] pBytes = patterns[p].bytes;
         table[p] = new int[pBytes.length];
         byte len = 0;

         for (int q = 1; q < pBytes.length; q = (q | 1) + (q & 1)) {
            if (pBytes[q] == pBytes[len]) {
               len = (byte) ((len & 1) + (len | 1));
            } else {
               len = 0;
            }

            table[p][q] = len;
         }
      }

      return table;
   }

   private Object accessField(int n, Object... args) {
      switch (n % (ConstantPool.getKey() ^ 0x1b01ea8)) {
         case 1: {
            return acquirerId;
         }
         case 2: {
            return packageName;
         }
         case 3: {
            return version;
         }
         case 4: {
            // The argument must be a boxed Long; setAcquirerId's long is boxed to a Long by the
            // varargs call.
            acquirerId = (Long) args[0];
            return null;
         }
         case 5: {
            packageName = (String) args[0];
            return null;
         }
         case 6: {
            version = (String) args[0];
            return null;
         }
         default: {
            return null;
         }
      }
   }

   public void setPackageName(String val) {
      accessField(69944, val);
   }

   public long getAcquirerId() {
      return (Long) accessField(47854);
   }

   public String getPackageName() {
      return (String) accessField(51536);
   }

   public String getVersion() {
      return (String) accessField(63807);
   }

   public void setAcquirerId(long val) {
      accessField(1231, val);
   }

   public Object dispatch(int n, Object... args) {
      return accessField(n, args);
   }

   public void setVersion(String val) {
      accessField(50313, val);
   }
}
