/*
 * Holds a key, an IV, a counter, an offset and a length for one block of data. Each getter and
 * setter reaches its field through accessField, which chooses the field from a selector constant
 * reduced modulo a ConstantPool key. Setters return nothing.
 */
package orion.acquila.libra.core;

public class DataBlock {
   private long counter;
   private long offset;
   private byte[] keyBytes;
   private long length;
   private byte[] ivBytes;

   /**
    * Byte arrays are stored and returned by reference with no copy, so a caller that changes an
    * array after setKeyBytes or setIvBytes also changes the stored value.
    */
   private Object accessField(int n, Object... args) {
      switch (n % (ConstantPool.getKey() ^ 0x1b01ea8)) {
         case 1: {
            return ivBytes;
         }
         case 2: {
            return keyBytes;
         }
         case 3: {
            return length;
         }
         case 4: {
            return counter;
         }
         case 5: {
            return offset;
         }
         case 6: {
            ivBytes = (byte[]) args[0];
            return null;
         }
         case 7: {
            keyBytes = (byte[]) args[0];
            return null;
         }
         case 8: {
            // Long fields are set from boxed Long arguments, and the long passed to each setter is
            // boxed by the varargs call.
            length = (Long) args[0];
            return null;
         }
         case 9: {
            counter = (Long) args[0];
            return null;
         }
         case 10: {
            offset = (Long) args[0];
            return null;
         }
         default: {
            return null;
         }
      }
   }

   public long getCounter() {
      // The getter unboxes the Long that accessField returns.
      return (Long) accessField(29452);
   }

   public void setCounter(long val) {
      accessField(52770, val);
   }

   public void setLength(long val) {
      accessField(89579, val);
   }

   public void setKeyBytes(byte[] val) {
      accessField(41725, val);
   }

   public long getLength() {
      return (Long) accessField(67488);
   }

   public byte[] getKeyBytes() {
      return (byte[]) accessField(31904);
   }

   public void setIvBytes(byte[] val) {
      accessField(78534, val);
   }

   public long getOffset() {
      return (Long) accessField(67490);
   }

   public byte[] getIvBytes() {
      return (byte[]) accessField(111658);
   }

   public Object dispatch(int n, Object... args) {
      return accessField(n, args);
   }

   public void setOffset(long val) {
      accessField(55225, val);
   }
}
